/*
 * Any touch on the fragment's root view clears the keyboard flag and hides the emoji container.
 * Returning false leaves the event for other handlers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class FragmentTouchListener implements View.OnTouchListener {
	final DatingCommentReplyFragment fragment;
	
	FragmentTouchListener(DatingCommentReplyFragment f) {
		fragment = f;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.keyboardShown = false;
		fragment.ensureEmojiContainer();
		
		if (fragment.emojiContainer.getVisibility() == View.VISIBLE) {
			fragment.emojiContainer.setVisibility(View.GONE);
		}
		return false;
	}
}
