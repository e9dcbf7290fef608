/*
 * On dialog cancel, it dismisses the dialog and finishes the activity passed to the constructor,
 * so cancelling closes the screen too.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.EventApplicationActivity;

public class LeaveCancelListener implements DialogInterface.OnCancelListener {

	final EventApplicationActivity prec;

	public LeaveCancelListener(EventApplicationActivity eventApplicationActivity) {
		prec = eventApplicationActivity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		prec.finish();
	}

}
