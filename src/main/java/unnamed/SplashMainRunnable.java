/*
 * A Runnable that makes the splash activity launch its next activity when run.
 */
package unnamed;

import com.quavario.hongniang.SplashActivity;

public class SplashMainRunnable implements Runnable {
	final SplashActivity activity;

	public SplashMainRunnable(SplashActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		activity.launchNextActivity();
	}

}
