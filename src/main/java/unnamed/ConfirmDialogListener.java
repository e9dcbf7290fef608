/*
 * Dialog button handler that runs the fragment's enroll-or-cancel step for its action, but only
 * when the fragment's canApply check passes; otherwise the click is ignored.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final CommentFragment fragment;
	final String action;

	ConfirmDialogListener(CommentFragment fragment, String action) {
		this.fragment = fragment;
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (fragment.canApply()) {
			fragment.enrollOrCancel(action);
		}
	}
}
