/*
 * Consumes every touch on its view by returning true, so the view's own touch and click handling
 * never receives those events.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class EmptyTouchListener implements View.OnTouchListener {

	final CommentFragment listener;
	
	EmptyTouchListener(
			CommentFragment commentOnPopup) {
		
		this.listener = commentOnPopup;
		
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		return true;
	}
}
