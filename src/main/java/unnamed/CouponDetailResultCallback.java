/*
 * Handles the coupon detail response for CouponDetailActivity. When the activity is not finishing,
 * its progress dialog is closed. A request exception then shows the session error dialog, and a
 * null response or nonzero errorCode shows the server's response dialog. Otherwise the payload is
 * parsed into a Coupon with the shared Gson converter and passed to showCoupon.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.quavario.hongniang.CouponDetailActivity;
import com.quavario.hongniang.model.Coupon;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

public class CouponDetailResultCallback implements FutureCallback<Response> {
	final CouponDetailActivity activity;

	public CouponDetailResultCallback(CouponDetailActivity activity) {
		this.activity = activity;
	}

	public void handleResult(Exception e, Response result) {
		try {
			if (activity.isFinishing()) {
				return;
			}
			activity.dismissProgressDialog();
			if (activity == null) {
				return;
			}
			if (e != null) {
				ResponseDialogs.showSessionErrorDialog(activity);
			} else if (result == null || result.errorCode != 0) {
				ResponseDialogs.showResponseDialogWithCallback(activity, result,
						null, false, false, null);
			} else {
				JsonElement element = result.payload;
				Coupon coupon = Constants.jsonConverter.fromJson(element,
						Coupon.class);
				CouponDetailActivity.showCoupon(activity, coupon);
			}
		} catch (Exception ex) {
			// A payload that cannot be parsed into a Coupon, or a failure while showing it, ends
			// here in a generic alert.
			ResponseDialogs.showAlert(activity);
		}
	}

	@Override
	public void onCompleted(Exception e, Response result) {
		handleResult(e, result);
	}

	
}
