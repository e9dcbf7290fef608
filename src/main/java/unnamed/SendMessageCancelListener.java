/*
 * Dialog button listener tied to SendMessageActivity whose onClick takes no action, so pressing
 * the button only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.SendMessageActivity;

public class SendMessageCancelListener implements DialogInterface.OnClickListener {
		final SendMessageActivity activity;

		public SendMessageCancelListener(SendMessageActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}
