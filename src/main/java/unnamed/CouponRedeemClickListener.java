/*
 * Click handler that asks CouponDetailActivity to claim the coupon by its couponId through the
 * static claimCoupon; the coupon is fixed at construction.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.CouponDetailActivity;
import com.quavario.hongniang.model.Coupon;

public class CouponRedeemClickListener implements View.OnClickListener {
	final CouponDetailActivity activity;
	final Coupon coupon;

	public CouponRedeemClickListener(CouponDetailActivity activity, Coupon coupon) {
		this.activity = activity;
		this.coupon = coupon;
	}

	@Override
	public void onClick(View v) {
		CouponDetailActivity.claimCoupon(activity, coupon.couponId);
	}
}
