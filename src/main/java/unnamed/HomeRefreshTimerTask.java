/*
 * Timer task that clears the home activity's exit-pending flag when it runs; a TimerTask runs on
 * its Timer's background thread, not the UI thread.
 */
package unnamed;

import com.quavario.hongniang.HomeActivity;

import java.util.TimerTask;

public class HomeRefreshTimerTask extends TimerTask {
	final HomeActivity activity;

	public HomeRefreshTimerTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HomeActivity.setExitPending(activity, false);
	}

}
