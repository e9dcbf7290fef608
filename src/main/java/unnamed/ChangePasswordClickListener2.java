/*
 * Click handler that starts ChangePasswordActivity from the SettingsActivity it was built with,
 * using plain startActivity, so no result comes back to the settings screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.ChangePasswordActivity;
import com.quavario.hongniang.SettingsActivity;

public class ChangePasswordClickListener2 implements View.OnClickListener {
		final SettingsActivity activity;

		public ChangePasswordClickListener2(SettingsActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity,
					ChangePasswordActivity.class);
			activity.startActivity(intent);
		}
	}
