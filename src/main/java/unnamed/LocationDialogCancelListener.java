/*
 * Dialog button handler that dismisses the dialog and then finishes SearchLocationActivity, so the
 * dialog is closed before the activity goes away.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.SearchLocationActivity;

public class LocationDialogCancelListener implements DialogInterface.OnClickListener
{
		final SearchLocationActivity activity;
		
		public LocationDialogCancelListener(SearchLocationActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			activity.finish();
		}
}
