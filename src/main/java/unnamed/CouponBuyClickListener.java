/*
 * Click handler that opens BuyingCouponPlaceOrderActivity for the coupon shown on the coupon
 * detail screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.BuyingCouponPlaceOrderActivity;
import com.quavario.hongniang.CouponDetailActivity;
import com.quavario.hongniang.model.Coupon;

public class CouponBuyClickListener implements View.OnClickListener {
	final CouponDetailActivity activity;
	final Coupon coupon;
	public CouponBuyClickListener(CouponDetailActivity activity, Coupon coupon) {
		this.activity = activity;
		this.coupon = coupon;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				BuyingCouponPlaceOrderActivity.class);
		// The coupon travels under the key COUPON, which the order screen has to read with the
		// same key.
		intent.putExtra("COUPON", coupon);
		activity.startActivity(intent);
	}
	
}
