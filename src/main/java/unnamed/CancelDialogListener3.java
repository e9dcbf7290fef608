/*
 * Negative button of the clear-history dialog; it does nothing, so the tap only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class CancelDialogListener3 implements DialogInterface.OnClickListener {

	final GotyeChatFragment owner;

	CancelDialogListener3(GotyeChatFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
