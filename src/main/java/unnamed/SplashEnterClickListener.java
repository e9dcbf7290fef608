/*
 * Any click on the attached view asks the splash activity to launch its next activity.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.SplashActivity;

public class SplashEnterClickListener implements View.OnClickListener {
	final SplashActivity activity;

	public SplashEnterClickListener(SplashActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.launchNextActivity();

	}

}
