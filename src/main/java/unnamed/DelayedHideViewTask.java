/*
 * Hides a view after a 200 ms pause.
 */
package unnamed;

import android.view.View;

class DelayedHideViewTask implements Runnable {
	final View view;
	final ChatDelegate owner;

	DelayedHideViewTask(ChatDelegate owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(200L);
		}catch (Exception e){
			return;
		}finally {
			// The finally block runs even when the sleep is interrupted, so the view is hidden on
			// every path.
			view.setVisibility(View.GONE);
		}
	}
}
