/*
 * Dismisses the sign-up exit confirmation when it is cancelled, for example with the back key,
 * leaving RegisterActivity open.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.RegisterActivity;

/**
 * A cancelled exit confirmation keeps the sign-up page.
 */
public class ExitDialogCancelListener implements DialogInterface.OnCancelListener {

	final RegisterActivity activity;

	public ExitDialogCancelListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}

}
