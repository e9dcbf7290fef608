/*
 * Handles the save reminder response for ChangeNewReminderActivity. It skips a finishing activity
 * and closes the progress dialog. It then shows the session error dialog on a request exception
 * and otherwise the response dialog with a success text; a failure while doing this shows a
 * generic alert.
 */
package unnamed;

import com.quavario.hongniang.ChangeNewReminderActivity;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class ReminderSaveCallback implements FutureCallback<Response> {
	final ChangeNewReminderActivity activity;

	public ReminderSaveCallback(ChangeNewReminderActivity activity) {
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
			} else {
				ResponseDialogs.showResponseDialog(activity, result,
						"修改成功", true);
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
