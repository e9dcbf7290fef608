/*
 * Handles the password change response for ChangePasswordActivity. It stops if the activity is
 * finishing, closes the progress dialog, then shows the session error dialog on a request
 * exception or the response dialog with a success text otherwise.
 */
package unnamed;

import com.quavario.hongniang.ChangePasswordActivity;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class ChangePasswordResultCallback implements FutureCallback<Response> {
	final ChangePasswordActivity activity;

	public ChangePasswordResultCallback(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	public void handleResult(Exception e, Response response) {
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
			} else {
				ResponseDialogs.showResponseDialog(activity, response,
						"修改成功", true);
			}
		} catch (Exception ex) {
			// Any exception thrown while showing these dialogs ends in a generic alert.
			ResponseDialogs.showAlert(activity);
		}
	}

	@Override
	public void onCompleted(Exception e, Response result) {
		this.handleResult(e, result);
	}
	
}
