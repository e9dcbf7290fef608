/*
 * Handles the enrollment response for DatingApplyFragment. It dismisses the loading dialog and
 * shows the server's message for a nonzero errorCode. Otherwise it shows a success dialog whose OK
 * button, through DialogDismissListener, closes the screen with RESULT_OK.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.app.AlertDialog;
import android.app.Dialog;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class EnrollCallback implements FutureCallback<Response> {
	final DatingApplyFragment fragment;

	EnrollCallback(DatingApplyFragment fragment) {
		this.fragment = fragment;
	}

	public void onEnrollResponse(Exception e, Response response) {

		try {

			fragment.dismissLoading();

			if (response.errorCode != 0) {
				ResponseDialogs.showResponseDialogWithCallback(
						fragment.getActivity(), response, null, false,
						false, null);
				return;
			}

			Dialog dlg = new AlertDialog.Builder(fragment.getActivity())
					.setPositiveButton(R.string.pos_button_ok,
							new DialogDismissListener(this))
					.setTitle(fragment.getString(R.string.title_enroll_ok))
					.setMessage(fragment.getString(R.string.msg_enroll_ok))
					.create();

			// A failure to show is caught here on its own, so it does not fall through to the
			// generic alert.
			try {
				dlg.show();
			} catch (Exception ee) {
			}

		} catch (Exception e2) {
			ResponseDialogs.showAlert(fragment.getActivity());
		}
	}

	@Override
	public void onCompleted(Exception e, Response response) {
		onEnrollResponse(e, response);
	}
}
