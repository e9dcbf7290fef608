/*
 * Runs once the shop SDK signals that it is ready. It hides the progress indicator, marks the shop
 * ready, sets up the bridge and then loads the shop URL, in that order, all through static helpers
 * on the activity.
 */
package unnamed;

import com.quavario.hongniang.YouZanShopActivity;
import com.youzan.sdk.Callback;

public class ShopCallback implements Callback {
    final YouZanShopActivity activity;

    public ShopCallback(YouZanShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback() {
        this.activity.hideProgress();
        YouZanShopActivity.setShopReady(activity, true);
        YouZanShopActivity.initYouzanBridgeOfShop(activity);
        YouZanShopActivity.loadShopUrlOf(activity);
    }
}
