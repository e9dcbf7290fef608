/*
 * Click handler that shows the coupon's QR code number in a QrCodePopupWindow, centred with zero
 * offsets over the coupon detail activity's root view.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.quavario.hongniang.CouponDetailActivity;
import com.quavario.hongniang.model.Coupon;

public class CouponQrcodeClickListener implements View.OnClickListener {
	final CouponDetailActivity activity;
	final Coupon coupon;
	public CouponQrcodeClickListener(CouponDetailActivity activity, Coupon coupon) {
		this.activity = activity;
		this.coupon = coupon;
	}
	@Override
	public void onClick(View v) {
		QrCodePopupWindow window = new QrCodePopupWindow(activity,
				coupon.qrcodeNumber);
		window.showAtLocation(CouponDetailActivity.getRootView(activity),
				Gravity.CENTER, 0, 0);
	}
	
}
