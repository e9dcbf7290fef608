/*
 * Delayed task that hides the fragment's content frame; TogglePanelClickListener resolves that
 * frame before posting it.
 */
package unnamed;

import android.view.View;

class HideFrameRunnable implements Runnable {
	final TogglePanelClickListener listener;

	HideFrameRunnable(TogglePanelClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.fragment.contentFrame.setVisibility(View.GONE);
	}
}
