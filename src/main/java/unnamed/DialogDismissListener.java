/*
 * OK-button handler for the enrollment success dialog: it reports RESULT_OK to the caller of the
 * hosting activity, then closes the dialog and finishes that activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final EnrollCallback callback;

	DialogDismissListener(EnrollCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The result is set before finish so that it is delivered with the finished activity.
		callback.fragment.getActivity().setResult(Activity.RESULT_OK, null);

		dialog.dismiss();

		callback.fragment.getActivity().finish();
	}
}
