/*
 * Implements the Youzan SDK Callback. Each call closes the progress dialog, sets the activity's
 * loading flag and sets up the Youzan bridge. If the intent's url passes isYouzanUrlOf and the
 * page is not yet share-ready, it sets share-ready, clears loading and loads that url into the web
 * view. The share-ready flag keeps this reload from running on later calls.
 */
package unnamed;

import com.quavario.hongniang.WebviewActivity;
import com.youzan.sdk.Callback;

public class WebviewLoadCallback implements Callback {

    final WebviewActivity activity;
    public WebviewLoadCallback(WebviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCallback() {
        this.activity.dismissProgressDialog();
        WebviewActivity.setLoading(this.activity,true);
        WebviewActivity.initYouzanBridgeOf(this.activity);
        if(WebviewActivity.isYouzanUrlOf(this.activity, activity.getIntent().getStringExtra("url")) && !WebviewActivity.isShareReady(this.activity)) {
            WebviewActivity.setShareReady(this.activity, true);
            WebviewActivity.setLoading(this.activity,false);
            if(this.activity.webView != null)
                this.activity.webView.loadUrl(activity.getIntent().getStringExtra("url"));
        }
    }
}
