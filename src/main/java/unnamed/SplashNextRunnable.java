/*
 * A Runnable that makes the splash activity show its guide pages when run.
 */
package unnamed;

import com.quavario.hongniang.SplashActivity;

public class SplashNextRunnable implements Runnable {
	final SplashActivity activity;

	public SplashNextRunnable(SplashActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		activity.showGuidePages();
	}
}
