/*
 * Clears the fragment's scrollEnabled flag on every touch of the view it is attached to.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener
{
	final ChatFragment fragment;

	HideKeyboardTouchListener(final ChatFragment chatFragment)
	{
		this.fragment = chatFragment;
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent motionEvent)
	{
		this.fragment.scrollEnabled = false;
		// Returning false leaves the event unconsumed, so the view still handles the touch
		// normally.
		return false;
	}
}
