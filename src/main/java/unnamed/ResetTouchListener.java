/*
 * Clears the fragment's commentsLoaded flag on every touch and returns false, so the touch still
 * reaches the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class ResetTouchListener implements View.OnTouchListener {

	final CommentFragment listener;
	
	ResetTouchListener(CommentFragment commentOnPopup) {
		
		this.listener = commentOnPopup;
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		listener.commentsLoaded = false;
		
		return false;
	}
}
