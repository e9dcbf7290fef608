/*
 * Confirms a sent gift by setting RESULT_OK with an empty Intent, then dismissing the dialog and
 * finishing GivingVPGiftActivity. The result is set before finish so the caller receives it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class GiftSuccessDialogClick implements DialogInterface.OnClickListener {
	final GiftSendCallback parent;

	GiftSuccessDialogClick(GiftSendCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.setResult(Activity.RESULT_OK, new Intent());
		dialog.dismiss();
		parent.activity.finish();
	}
}
