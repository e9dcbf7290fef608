/*
 * Timer task that runs on the Timer thread and only posts message 1 to the fragment's
 * RefreshHandler, which does the view work.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
	final OrderListFragment fragment;
	
	RefreshTimerTask(OrderListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		fragment.refreshHandler.sendMessage(msg);
	}
}
