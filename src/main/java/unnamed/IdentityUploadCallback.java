/*
 * Completion handler for the verification upload: when the fragment is still attached it hides the
 * loading indicator, then either shows a session error, or marks the matching verification status
 * as 1, saves the user and shows a success dialog, or shows the server's response dialog.
 */
package unnamed;

import android.app.AlertDialog;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class IdentityUploadCallback implements FutureCallback<Response> {
	final IdentityVerifyFragment page;

	IdentityUploadCallback(IdentityVerifyFragment page) {
		this.page = page;
	}

	public void handleUploadResult(Exception e, Response result) {
		// When the fragment is no longer added, the result is dropped entirely, so no dialog ever
		// appears on a detached page.
		if (page.isAdded()) {
			page.dismissLoading();
			if (page.getActivity() != null) {
				if (e != null) {
					ResponseDialogs.showSessionErrorDialog(page.getActivity());
				} else if (result != null && result.errorCode == 0) {
					Member user = UserSession.getMember();
					// Status 1 is set in the local session member for types 0 to 3; other types
					// change no field but are still saved and get the success dialog.
					switch (page.verifyType) {
					case 0: {
						user.idVerifyStatus = 1;
						break;
					}
					case 1: {
						user.qualificationVerifyStatus = 1;
						break;
					}
					case 2: {
						user.apartmentVerifyStatus = 1;
						break;
					}
					case 3: {
						user.carVerifyStatus = 1;
						break;
					}
					}
					// Saving after the change persists the new status in the stored session user.
					UserSession.saveCurrentUser();
					// The success dialog's OK button finishes the host activity through
					// IdentityUploadDialogListener.
					new AlertDialog.Builder(page.getActivity()).setMessage("上传成功，请等待审核")
							.setPositiveButton(R.string.ok, new IdentityUploadDialogListener(this))
							.show();
				} else {
					// Covers a null result or any nonzero errorCode.
					ResponseDialogs.showResponseDialog(page.getActivity(), result, null, false);
				}
			}
		}
	}

	@Override
	public void onCompleted(Exception e, Response result) {
		handleUploadResult(e, result);
	}

}
