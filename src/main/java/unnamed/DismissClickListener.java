/*
 * Cancel handler for the delete-reply confirmation; it only dismisses the dialog and never reads
 * owner.
 */
package unnamed;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final BlockDialogClickListener	owner;

	DismissClickListener(BlockDialogClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
