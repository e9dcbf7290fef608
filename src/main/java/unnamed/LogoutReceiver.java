/*
 * On a logout broadcast, releases the Gotye manager and replaces the home screen with the login
 * screen.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavario.hongniang.HomeActivity;
import com.quavario.hongniang.LoginActivity;

/**
 * Receives logout event.
 */
public class LogoutReceiver extends BroadcastReceiver
{
	final HomeActivity activity;

	public LogoutReceiver(final HomeActivity homeActivity)
	{
		this.activity = homeActivity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		// Skipped while the activity is already finishing, so a repeated broadcast does not start
		// the login screen twice.
		if (!this.activity.isFinishing())
		{
			GotyeManager.release();
			final Intent loginIntent = new Intent(context, LoginActivity.class);
			// NEW_TASK together with CLEAR_TASK makes the login activity the only activity in the
			// new task.
			loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			this.activity.startActivity(loginIntent);
			this.activity.finish();
		}
	}
}
