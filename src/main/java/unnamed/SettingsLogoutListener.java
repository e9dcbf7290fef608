/*
 * Confirm-button handler that dismisses the dialog first and then calls SettingsActivity.logout,
 * so the dialog is closed before the logout runs.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.SettingsActivity;

public class SettingsLogoutListener implements android.content.DialogInterface.OnClickListener {
		final SettingsActivity activity;

		public SettingsLogoutListener(SettingsActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int button) {
			dialog.dismiss();
			activity.logout();
		}

	}
