/*
 * Whichever button is pressed, dismisses the dialog first and then finishes the splash activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.SplashActivity;

public class SplashDialogOkListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;

	public SplashDialogOkListener(SplashActivity a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int button) {
		dialog.dismiss();
		activity.finish();
	}
}
