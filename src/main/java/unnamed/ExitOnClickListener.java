/*
 * Dialog button handler that dismisses the dialog and then finishes the home activity; the which
 * argument is ignored, so every button of the dialog leads to the same exit.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.HomeActivity;

public class ExitOnClickListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;

	public ExitOnClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}

}
