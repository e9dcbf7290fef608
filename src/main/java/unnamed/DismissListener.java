/*
 * No button of the block dialog; it only dismisses the dialog and does not use its stored parent.
 */
package unnamed;

import android.content.DialogInterface;

/**
 *  dismiss listener
 *
 */
class DismissListener implements DialogInterface.OnClickListener {
	final BlockClickListener parent;

	DismissListener(BlockClickListener parent) {
		super();
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
