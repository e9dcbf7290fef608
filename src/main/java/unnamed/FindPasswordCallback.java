/*
 * Handles the reply to a password-recovery request for FindPasswordActivity. It closes the
 * progress dialog, shows a session error if the request failed, and otherwise passes the response
 * to ResponseDialogs with the activity as callback. An exception while showing dialogs falls back
 * to a generic alert.
 */
package unnamed;

import com.quavario.hongniang.FindPasswordActivity;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class FindPasswordCallback implements FutureCallback {
	final FindPasswordActivity activity;

	public FindPasswordCallback(FindPasswordActivity activity1) {
		activity = activity1;
	}

	public void onResponse(Exception exception, Response response) {
		activity.dismissProgressDialog();
		try {
			if (activity != null) {
				if (exception != null) {
					ResponseDialogs.showSessionErrorDialog(activity);
					return;
				}
				ResponseDialogs.showResponseDialogWithCallback(activity, response,
						null, false, false, activity);
			}
		} catch (Exception e) {
			ResponseDialogs.showAlert(activity);
		}
	}

	@Override
	public void onCompleted(Exception e, Object object) { onResponse(e, (Response) object); }
}
