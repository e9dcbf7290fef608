/*
 * Click listener for a custom entry on the share panel. It ignores the context and SDK arguments
 * and simply runs the WebviewAction that ShareHelper.addCustomPlatform attached to that entry.
 */
package unnamed;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.OnSnsPlatformClickListener;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class ShareClickListener2 implements OnSnsPlatformClickListener {
    final ShareHelper helper;
    final WebviewAction callback;

    ShareClickListener2(ShareHelper helper, WebviewAction callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onClick(Context context, SocializeEntity socialize_EntityName, SnsPostListener socialize_SnsPlatform) {
        callback.onAction();
    }
}
