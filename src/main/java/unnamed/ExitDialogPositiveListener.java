/*
 * Positive button of the sign-up exit confirmation: it dismisses the dialog and then finishes
 * RegisterActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.RegisterActivity;

/**
 * Leaves the unfinished sign-up.
 */
public class ExitDialogPositiveListener implements DialogInterface.OnClickListener {

	final RegisterActivity activity;

	public ExitDialogPositiveListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissing first keeps the dialog window from staying attached to the finishing
		// activity.
		dialog.dismiss();
		activity.finish();
	}

}
