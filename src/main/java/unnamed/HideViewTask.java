/*
 * A Runnable that hides the fragment's input layout, which it reaches through the emoji button
 * listener it holds.
 */
package unnamed;

import android.view.View;

class HideViewTask implements Runnable {

	final EmojiButtonClickListener listener;

	HideViewTask(EmojiButtonClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.inputLayout.setVisibility(View.GONE);
	}
}
