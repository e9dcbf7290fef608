/*
 * Finishes the splash activity when the dialog is cancelled, for example by the back key.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.SplashActivity;

public class SplashFinishCancelListener implements DialogInterface.OnCancelListener {
	final SplashActivity activity;

	public SplashFinishCancelListener(SplashActivity a) {
		activity = a;
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		activity.finish();
	}
}
