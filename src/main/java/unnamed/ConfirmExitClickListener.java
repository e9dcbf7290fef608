/*
 * Dialog button handler that dismisses the dialog and finishes the activity supplied at
 * construction; the pressed button index is not consulted.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.EventApplicationActivity;

public class ConfirmExitClickListener implements DialogInterface.OnClickListener {

	final EventApplicationActivity prec;

	public ConfirmExitClickListener(EventApplicationActivity eventApplicationActivity) {
		prec = eventApplicationActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		prec.finish();
	}

}
