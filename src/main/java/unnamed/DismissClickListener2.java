/*
 * Dialog button handler that only closes the dialog it belongs to, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
	final PersonDetailFragment fragment;

	DismissClickListener2(PersonDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
