/*
 * Positive-button listener for LocationResultAdapter's missing-coordinates alert; it keeps the
 * adapter but takes no action of its own.
 */
package unnamed;

import android.content.DialogInterface;

class LocationAlertOkListener implements DialogInterface.OnClickListener {
				final LocationResultAdapter adapter;
				
				LocationAlertOkListener(LocationResultAdapter adapter) {
					this.adapter = adapter;
				}
				
				@Override public void onClick(DialogInterface dialog, int which) {
					
				}
			}
