/*
 * Click handler that asks SettingsActivity to show its logout dialog instead of logging out
 * directly.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.SettingsActivity;

public class SettingsActionListener implements View.OnClickListener {
		final SettingsActivity activity;

		public SettingsActionListener(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.showLogoutDialog();
		}

	}
