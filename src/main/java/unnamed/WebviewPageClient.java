/*
 * Page client for the general web view screen. After each page load it records the URL on the
 * activity, hides both progress indicators and, for shop pages, registers the user with the shop.
 * Decisions about loading URLs are left to the SDK web client.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.WebviewActivity;
import com.youzan.sdk.web.plugin.YouzanWebClient;

public class WebviewPageClient extends YouzanWebClient {
    final WebviewActivity activity;

    private WebviewPageClient(WebviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.pageUrl = url;
        activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
        activity.hideProgress();
        // Registration happens only when the activity classifies the URL as a shop URL and is not
        // in its loading state; any other URL, or a shop URL while loading, returns here.
        if (!WebviewActivity.isYouzanUrlOf(activity, url) || WebviewActivity.isLoading(activity)) {
            return;
        } else {
            WebviewActivity.registerYouzanUserOf(activity);
            return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        return super.shouldOverrideUrlLoading(webview, url);
    }

    // The second argument is not used.
    public WebviewPageClient(WebviewActivity activity, WebviewReloadAction reloadAction) {
        this(activity);
    }
}
