/*
 * Button handler for the upload success dialog: it dismisses the dialog and finishes the activity
 * that hosts the callback's fragment, reached through the callback's page field.
 */
package unnamed;

import android.content.DialogInterface;

class IdentityUploadDialogListener implements DialogInterface.OnClickListener {
	final IdentityUploadCallback callback;

	IdentityUploadDialogListener(IdentityUploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		callback.page.getActivity().finish();
	}
}
