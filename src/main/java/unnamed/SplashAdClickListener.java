/*
 * On the first tap of the splash ad, sets the splash delay to zero and marks the ad as clicked;
 * the flag check makes later taps do nothing.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.SplashActivity;

class SplashAdClickListener implements View.OnClickListener {
	final SplashSetupRunnable owner;

	SplashAdClickListener(SplashSetupRunnable r) {
		owner = r;
	}

	@Override
	public void onClick(View v) {
		if (!SplashActivity.isAdClicked(owner.activity)) {
			SplashActivity.setSplashDelay(owner.activity, 0L);
			SplashActivity.setAdClicked(owner.activity, true);
		}

	}
}
