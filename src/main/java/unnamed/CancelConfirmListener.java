/*
 * Positive-button handler of the cancel confirmation dialog: it runs the fragment's
 * enroll-or-cancel step with the action string of the ConfirmActionListener that built it.
 */
package unnamed;

import android.content.DialogInterface;

class CancelConfirmListener implements DialogInterface.OnClickListener {
	final ConfirmActionListener listener;

	CancelConfirmListener(ConfirmActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		listener.fragment.enrollOrCancel(this.listener.action);
	}

}
