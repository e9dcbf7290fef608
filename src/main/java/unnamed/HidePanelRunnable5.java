/*
 * Delayed task that hides the fragment's content frame, posted by PanelTouchListener2 after it
 * resolves that frame.
 */
package unnamed;

import android.view.View;

class HidePanelRunnable5 implements Runnable {
	final PanelTouchListener2 listener;

	HidePanelRunnable5(PanelTouchListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.fragment.contentFrame.setVisibility(View.GONE);
	}
}
