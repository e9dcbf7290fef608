/*
 * No button of the unblock dialog; it only dismisses the dialog and leaves its stored parent
 * unused.
 */
package unnamed;

import android.content.DialogInterface;

class UnblockCancelListener2 implements DialogInterface.OnClickListener {
	final UnblockClickListener parent;

	UnblockCancelListener2(UnblockClickListener parent) {
		super();
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
