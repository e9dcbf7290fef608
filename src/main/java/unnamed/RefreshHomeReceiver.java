/*
 * Forwards a broadcast to the home activity's home fragment and calls its onRefresh only when the
 * activity is not finishing and the fragment exists and is still attached to an activity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavario.hongniang.HomeActivity;

/**
 * Receives "refresh_home_intent": reloads the home tab when it is shown.
 */
public class RefreshHomeReceiver extends BroadcastReceiver
{
	final HomeActivity activity;

	public RefreshHomeReceiver(final HomeActivity homeActivity)
	{
		this.activity = homeActivity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		if (!this.activity.isFinishing() && this.activity.homeFragment != null
				&& this.activity.homeFragment.getActivity() != null)
		{
			this.activity.homeFragment.onRefresh();
		}
	}
}
