/*
 * Handles the coupon grab response for CouponDetailActivity. After the finishing check and closing
 * the progress dialog, it reports request or server errors in dialogs. On success it shows a
 * success message and updates the fetch button: the label shows the remaining count, the
 * background turns grey and the button gets an inert listener.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.widget.TextView;

import com.quavario.hongniang.CouponDetailActivity;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class CouponGrabResultCallback implements FutureCallback<Response> {
	final CouponDetailActivity activity;

	public CouponGrabResultCallback(CouponDetailActivity activity) {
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
				// The payload must be a JsonObject; any other type throws ClassCastException, which ends
				// in the alert below.
				JsonObject json = (JsonObject) result.payload;
				activity.showMessageDialog("抢券成功",
						"恭喜您已经得到了该票券，可以在\"我的票券\"里查看。");
				// The count is read from couponAmountAvailable; if the key is missing, get returns
				// null and the call throws, which ends in the alert below.
				int num = json.get("couponAmountAvailable")
						.getAsInt();
				TextView button = (TextView) activity
						.findViewById(R.id.fetchButton);
				// For example, with num 5, %d is replaced by 5 inside the label.
				button.setText(String.format("抢券 (还剩%d张)", num));
				button.setBackgroundColor(activity.getResources().getColor(
						R.color.control_background_grey));
				// The new listener's onClick is empty, so further taps on the button send no new
				// grab.
				button.setOnClickListener(new GrabButtonClickListener(this));
			}
		} catch (Exception ex) {
			ResponseDialogs.showAlert(activity);
		}
	}

	@Override
	public void onCompleted(Exception e, Response result) {
		handleResult(e, result);
	}
	
}
