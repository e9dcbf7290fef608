/*
 * Chrome client for the shop web view; it keeps a reference to the shop activity and otherwise
 * defers to the SDK client.
 */
package unnamed;

import android.webkit.WebView;

import com.quavario.hongniang.YouZanShopActivity;
import com.youzan.sdk.web.plugin.YouzanChromeClient;

public class ShopChromeClient extends YouzanChromeClient {
    final YouZanShopActivity activity;

    private ShopChromeClient(YouZanShopActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    // The second argument is not used.
    public ShopChromeClient(YouZanShopActivity activity, ShopCallback callback) {
        this(activity);
    }
}
