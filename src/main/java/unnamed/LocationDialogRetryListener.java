/*
 * Dialog button handler that retries by calling LocationUtils.ensureGpsEnabled with the activity;
 * unlike the cancel handler, it leaves the activity open.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.SearchLocationActivity;

public class LocationDialogRetryListener implements DialogInterface.OnClickListener
{
		final SearchLocationActivity activity;

		public LocationDialogRetryListener(SearchLocationActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			LocationUtils.ensureGpsEnabled(activity);
		}
}
