package unnamed;

import android.view.View;

/**
 * Switches the input mode.
 */
class ModeSwitchListener implements View.OnClickListener
{
	final ExtrasClickListener parent;

	ModeSwitchListener(final ExtrasClickListener extrasClickListener)
	{
		this.parent = extrasClickListener;
	}

	@Override
	public void onClick(final View view)
	{
		// Delegates entirely to ChatFragment.switchInputMode with the fixed arguments true and
		// false.
		this.parent.fragment.switchInputMode(true, false);
	}
}
