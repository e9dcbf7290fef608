/*
 * Completion callback for a settings request. It closes the progress dialog and shows a session
 * error on failure, or otherwise the response dialog with the activity as its callback. An error
 * code of 0 then clears the login info and credentials, and any exception while handling shows a
 * generic alert.
 */
package unnamed;

import com.quavario.hongniang.SettingsActivity;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class SettingsCallback2 implements FutureCallback {
		final SettingsActivity activity;

		public SettingsCallback2(SettingsActivity activity) {
			this.activity = activity;
		}

		public void handleSettingsResult(Exception e, Response response) {
			activity.dismissProgressDialog();

			try {
				if (activity != null) {
					if (e != null) {
						ResponseDialogs.showSessionErrorDialog(activity);
					} else {
						ResponseDialogs.showResponseDialogWithCallback(activity, response, null, false, false, activity);
						
						if(response != null && response.errorCode == 0) {
							UserSession.clearLoginInfo(activity);
							UserSession.clearLoginCredentials(activity);
						}			
					}
				}
			} catch (Exception ex) {
				ResponseDialogs.showAlert(activity);
			}
		}

		@Override
		public void onCompleted(Exception e, Object result) {
			handleSettingsResult(e, (Response) result);
		}
	}
