/*
 * Forwards a click to BuyingCouponPlaceOrderActivity.submitOrder for the held activity, which
 * carries out the whole submission.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.BuyingCouponPlaceOrderActivity;

public class CouponRefreshClickListener implements View.OnClickListener {
    final BuyingCouponPlaceOrderActivity activity;

    public CouponRefreshClickListener(BuyingCouponPlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BuyingCouponPlaceOrderActivity.submitOrder(activity);
    }

}
