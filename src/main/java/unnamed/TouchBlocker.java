package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Blocks touch input on the view it is set on, whatever the event type.
 */
class TouchBlocker implements View.OnTouchListener {
	final PersonDetailFragment fragment;

	TouchBlocker(PersonDetailFragment fragment) {
		this.fragment = fragment;
	}

	// Consumes every touch so nothing beneath receives it.
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
