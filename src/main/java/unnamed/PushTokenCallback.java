/*
 * Completion handler for the push token upload: it hides the progress dialog, shows a session
 * error on an exception, and otherwise stores the token only on errorCode 0 and then shows the
 * response dialog. Any exception thrown while handling falls back to a generic alert.
 */
package unnamed;

import com.quavario.hongniang.HomeActivity;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class PushTokenCallback implements FutureCallback<Response> {
	final HomeActivity activity;
	final String pushToken;

	public PushTokenCallback(HomeActivity activity, String pushToken) {
		this.activity = activity;
		this.pushToken = pushToken;
	}

	public void handleResponse(Exception e, Response response) {
		// The dismiss call comes before the null check on activity, so it runs on every outcome.
		activity.dismissProgressDialog();
		try {
			if (activity != null) {
				if (e != null) {
					ResponseDialogs.showSessionErrorDialog(activity);
				} else {
					if (response != null && response.errorCode == 0) {
						// The stored "push.token" value is updated only after a success response.
						PrefsCache.saveString(activity, "push.token", pushToken);
					}
					// Shown for success and failure alike; a null response also reaches this call.
					ResponseDialogs.showResponseDialogWithCallback(activity, response, null, false, false, null);
				}
			}
		} catch (Exception ex) {
			// Any exception thrown while handling the result ends in a generic alert instead of
			// propagating.
			ResponseDialogs.showAlert(activity);
		}
	}

	@Override
	public void onCompleted(Exception e, Response result) {
		this.handleResponse(e, result);
	}

}
