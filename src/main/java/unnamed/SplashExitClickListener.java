/*
 * Any button press dismisses the dialog and then closes the splash activity with finish().
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.SplashActivity;

public class SplashExitClickListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;

	public SplashExitClickListener(SplashActivity a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int button) {
		dialog.dismiss();
		activity.finish();
	}
}
