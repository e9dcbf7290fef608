/*
 * Completion callback for an async request from the event application screen. It closes the
 * progress dialog, then shows a session error dialog on failure or a response dialog on success.
 */
package unnamed;

import android.content.Context;

import com.quavario.hongniang.EventApplicationActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class ResponseCallback3 implements FutureCallback {
	final EventApplicationActivity prec;

	public ResponseCallback3(EventApplicationActivity eventApplicationActivity) {
		prec = eventApplicationActivity;
	}

	public void handleResponse(Exception e, Response response) {
		prec.dismissProgressDialog();
		try {
		if (prec != null)
		{
			if (e != null) {// 查询失败
				ResponseDialogs
						.showSessionErrorDialog((Context) prec);
			} else {
				// Event mode picks one success title resource, otherwise the other is used. The
				// activity is also passed in as the dialog's callback.
				String successTitle = EventApplicationActivity.isEventMode(prec) ? prec
						.getString(R.string.dialog_error_20131215_2) : prec
						.getString(R.string.dialog_suceess_title_hongniang);
				ResponseDialogs.showResponseDialogWithCallback(prec,
						response, successTitle, true, false, prec);
			}
		}
		}
		catch (Exception err)
		{
			// Any exception raised while building these dialogs falls back to the session error
			// dialog.
			ResponseDialogs
					.showSessionErrorDialog(prec);
		}
	}

	@Override
	public void onCompleted(Exception e, Object response) {
		handleResponse(e, (Response) response);
	}

}
