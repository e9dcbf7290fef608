/*
 * Dismisses the dialog, then finishes FindPasswordActivity. It ignores which dialog button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.FindPasswordActivity;

public class FindPasswordDismissClick implements DialogInterface.OnClickListener {
	final FindPasswordActivity activity;

	public FindPasswordDismissClick(FindPasswordActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
