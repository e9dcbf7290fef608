/*
 * Task posted by EmojiTouchListener2 that hides the fragment's emoji container 200 ms later.
 */
package unnamed;

import android.view.View;

class HideEmojiContainerRunnable implements Runnable {
	final EmojiTouchListener2 listener;
	
	HideEmojiContainerRunnable(EmojiTouchListener2 listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.fragment.emojiContainer.setVisibility(View.GONE);
	}
}
