/*
 * Share event for the Youzan bridge. It copies the image url, link, title and description from the
 * goods share model into the activity, then calls shareContent with the title and link.
 */
package unnamed;

import com.quavario.hongniang.WebviewActivity;
import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.event.ShareDataEvent;
import com.youzan.sdk.web.bridge.IBridgeEnv;

public class WebviewShareHandler extends ShareDataEvent {

    final WebviewActivity activity;
    public WebviewShareHandler(WebviewActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void call(IBridgeEnv iBridgeEnv, GoodsShareModel model) {
        // These are the same activity fields that ShareMessageCallback2 reads when it forwards a
        // share as a chat message.
        activity.shareImageLink = model.getImgUrl();
        activity.shareLink = model.getLink();
        activity.shareTitle = model.getTitle();
        activity.shareDesc = model.getDesc();
        activity.shareContent(activity.shareTitle, activity.shareLink, null, true, true);
    }
}
