/*
 * Ends the splash activity through finish() whenever the dialog it is attached to is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.SplashActivity;

public class SplashFinishCancelListenerTwo implements DialogInterface.OnCancelListener {
	final SplashActivity activity;

	public SplashFinishCancelListenerTwo(SplashActivity a) {
		activity = a;
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		activity.finish();
	}
}
