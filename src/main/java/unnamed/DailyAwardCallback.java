/*
 * Handles the reply to the daily award request. On success (error code 0) it saves the server's
 * last award time under the member's key and shows the award popup, then hands the response to the
 * shared dialog helper. A request error shows a session-error dialog, and any exception while
 * handling shows a generic alert. The context is cast to Activity for the dialogs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

final class DailyAwardCallback implements FutureCallback<Response> {
	final Context context;
	final View view;

	DailyAwardCallback(Context context, View view) {
		this.context = context;
		this.view = view;
	}

	@Override
	public void onCompleted(Exception e, Response result) {
		handleResponse(e, result);
	}

	public void handleResponse(Exception e, Response response) {
		try {
			if (context != null) {
				if (e != null) {
					ResponseDialogs.showSessionErrorDialog(context);
				} else {
					if (response != null && response.errorCode == 0) {

						// This throws if the payload lacks the field; the catch below turns that
						// into the generic alert.
						String lastAwardTime = response.payload.getAsJsonObject()
								.get("lastDailyAwardTime").getAsString();
						// The key is the member id followed by "daily award", the same key
						// checkDailyAward reads, so a later check on the same day returns early.
						PrefsCache.saveString(context,
								UserSession.getUser().memberId + "daily award",
								lastAwardTime);
						DailyAwardHelper.showDimmedPopup(context, view);
					}
					// This runs for every non-error reply, whether errorCode is 0 or not, and also
					// when the response is null.
					ResponseDialogs.showResponseDialogWithCallback(
							(Activity) context, response, null, false, false,
							null);
				}
			}
		} catch (Exception ex) {
			ResponseDialogs.showAlert((Activity) context);
		}
	}
}
