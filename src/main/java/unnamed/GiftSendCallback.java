/*
 * Handles the server reply to a gift purchase. On success it sends the gift chat message, deducts
 * the gift price from the cached member's wealthValue, saves the user, broadcasts the money-change
 * intent and shows a success dialog whose button ends the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import com.quavario.hongniang.GivingVPGiftActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class GiftSendCallback implements FutureCallback {
	final GivingVPGiftActivity activity;

	public GiftSendCallback(GivingVPGiftActivity activity1) {
		activity = activity1;
	}

	public void onResponse(Exception exception, Response response) {
		try {
			activity.dismissProgressDialog();
			if (exception != null) {
				ResponseDialogs.showSessionErrorDialog(activity);
				return;
			}
			// A null payload counts as failure even when errorCode is 0.
			if (response.payload == null || response.errorCode != 0) {
				ResponseDialogs.showResponseDialogWithCallback(activity, response,
						null, false, false, null);
				return;
			}
			GivingVPGiftActivity.callSendGotyeMessage(activity);
			// For example, a wealthValue of 100 and a price of 30 leaves 70. The balance is
			// reduced locally and then saved by the next line.
			UserSession.getMember().wealthValue = (UserSession.getMember().wealthValue - GivingVPGiftActivity.getPrice(activity));
			UserSession.saveCurrentUser();
			activity.sendBroadcast(new Intent(UserInformationSummaryFragment.moneyChangeIntent));
			AlertDialog alertDialog = new AlertDialog.Builder(activity)
					.setMessage("送礼物成功！")
					.setPositiveButton(activity.getString(R.string.confirm), new GiftSuccessDialogClick(this)).create();
			alertDialog.show();
			return;
		} catch (Exception exception1) {
			exception1.printStackTrace();
		}
	}

	@Override
	public void onCompleted(Exception e, Object object) {
		onResponse(e, (Response) object);
	}
}
