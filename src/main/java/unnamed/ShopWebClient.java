/*
 * Web view client for the shop screen; after each page finishes loading, it hides the activity's
 * toolbar and progress indicator. Decisions about loading URLs are left entirely to the SDK web
 * client.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.YouZanShopActivity;
import com.youzan.sdk.web.plugin.YouzanWebClient;

public class ShopWebClient extends YouzanWebClient {
    final YouZanShopActivity activity;

    private ShopWebClient(YouZanShopActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The superclass runs first, then the toolbar is set to GONE, so it stays hidden on every
        // later page as well.
        super.onPageFinished(view, url);
        activity.findViewById(R.id.toolbar).setVisibility(View.GONE);
        activity.hideProgress();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    // The second argument is not used.
    public ShopWebClient(YouZanShopActivity activity, ShopCallback callback) {
        this(activity);
    }
}
