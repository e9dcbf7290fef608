/*
 * Cancel handler that dismisses the dialog and then finishes the owning activity, so backing out
 * of the dialog also leaves that screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.EventApplicationActivity;

public class CancelFinishListener implements DialogInterface.OnCancelListener {

	final EventApplicationActivity prec;

	public CancelFinishListener(EventApplicationActivity eventApplicationActivity) {
		prec = eventApplicationActivity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		prec.finish();
	}

}
