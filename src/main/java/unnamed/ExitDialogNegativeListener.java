/*
 * Negative button of the sign-up exit confirmation: it only dismisses the dialog, so
 * RegisterActivity stays on screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.RegisterActivity;

/**
 * Stays on the sign-up page.
 */
public class ExitDialogNegativeListener implements DialogInterface.OnClickListener {

	final RegisterActivity activity;

	public ExitDialogNegativeListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
