/*
 * Task posted by EmojiButtonClickListener2 that hides the fragment's emoji container after a 200
 * ms delay.
 */
package unnamed;

import android.view.View;

class HideEmojiRunnable implements Runnable {
	final EmojiButtonClickListener2 toggleListener;
	
	HideEmojiRunnable(EmojiButtonClickListener2 listener) {
		toggleListener = listener;
	}
	
	@Override
	public void run() {
		toggleListener.fragment.emojiContainer.setVisibility(View.GONE);
	}
}
