/*
 * Cancel handler that dismisses the dialog and then finishes the home activity, so cancelling the
 * dialog by any means closes the whole screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.HomeActivity;

/**
 * The activity is held so that onCancel can finish it after the dialog is gone.
 */
public class ExitOnCancelListener implements DialogInterface.OnCancelListener {
	final HomeActivity activity;

	public ExitOnCancelListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		activity.finish();
	}

}
