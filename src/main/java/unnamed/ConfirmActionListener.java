/*
 * Click handler that branches on its action string: CANCEL asks for confirmation before
 * cancelling, ENROLL opens the share popup, and any other value does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class ConfirmActionListener implements View.OnClickListener {
	final CommentFragment fragment;
	final String action;

	ConfirmActionListener(CommentFragment fragment, String action) {
		this.fragment = fragment;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		if ("CANCEL".equals(action)) {
			// Only the positive button goes on, through CancelConfirmListener; the negative button
			// has no listener and just closes the prompt.
			new AlertDialog.Builder(fragment.getActivity())
					.setMessage("您确定要取消报名么？").setNegativeButton("取消", null)
					.setPositiveButton("确定", new CancelConfirmListener(this))
					.create().show();
		} else if ("ENROLL".equals(action)) {
			fragment.showSharePopup();
		}
	}
}
