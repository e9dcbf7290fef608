/*
 * Web view client that, when a page finishes loading, hides the activity's loading view and
 * dismisses its progress dialog.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavario.hongniang.OpenURLActivity;
import com.quavario.hongniang.R;

public class OpenUrlWebViewClient extends WebViewClient {

    private boolean pageLoaded = false;

    final OpenURLActivity activity;

    public OpenUrlWebViewClient(OpenURLActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The activity's layout must contain a view with id loading; findViewById returns null
        // otherwise and this call throws NullPointerException.
        activity.findViewById(R.id.loading).setVisibility(View.GONE);
        activity.dismissProgressDialog();
        activity.dismissProgressDialog();
    }
}
