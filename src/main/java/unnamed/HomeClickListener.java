/*
 * Switches the home activity to tab 4 when clicked.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.HomeActivity;

/**
 * Switches the home screen to tab 4.
 */
public class HomeClickListener implements View.OnClickListener
{
	final HomeActivity activity;

	public HomeClickListener(final HomeActivity homeActivity)
	{
		this.activity = homeActivity;
	}

	@Override
	public void onClick(final View view)
	{
		try
		{
			// Any exception from selectTab is swallowed, so a failed switch leaves the current tab
			// in place.
			HomeActivity.selectTab(this.activity, 4);
		}
		catch (Exception e)
		{
		}
	}
}
