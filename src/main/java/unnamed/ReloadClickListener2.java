/*
 * Opens the fragment's help page when clicked.
 */
package unnamed;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener
{
	final ChatFragment fragment;

	ReloadClickListener2(final ChatFragment chatFragment)
	{
		this.fragment = chatFragment;
	}

	@Override
	public void onClick(final View view)
	{
		this.fragment.openHelpPage();
	}
}
