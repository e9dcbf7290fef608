/*
 * Click handler that opens UpdateBindingTelActivity for a result with request code 10000, so the
 * outcome is delivered back to the same SettingsActivity through onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.SettingsActivity;
import com.quavario.hongniang.UpdateBindingTelActivity;

public class BindingTelClickListener implements View.OnClickListener {
		final SettingsActivity activity;

		public BindingTelClickListener(SettingsActivity activity) {
			this.activity = activity;
		}

		/**
		 * Starts updating Tel. No. Activity
		 */
		@Override
		public void onClick(View v) {
			activity.startActivityForResult(new Intent(activity,
					UpdateBindingTelActivity.class), 10000);
		}
	}
