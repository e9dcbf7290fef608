/*
 * Chrome client built on YouzanChromeClient that holds the web view activity. Received titles go
 * straight to the superclass.
 */
package unnamed;

import android.webkit.WebView;

import com.quavario.hongniang.WebviewActivity;
import com.youzan.sdk.web.plugin.YouzanChromeClient;

public class WebviewChromeClient extends YouzanChromeClient {
    final WebviewActivity activity;
    /**
     * The public constructor delegates to this one, so the activity is set in one place.
     */
    private WebviewChromeClient(WebviewActivity activity)
    {
        super();
        this.activity = activity;
    }
    public WebviewChromeClient(WebviewActivity activity, WebviewReloadAction reloadAction)
    {
        this(activity);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
