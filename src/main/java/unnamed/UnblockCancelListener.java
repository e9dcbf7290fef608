/*
 * Negative button of the unblock confirmation dialog. It only dismisses the dialog, so no REMOVE
 * request is sent and the member stays blocked.
 */
package unnamed;

import android.content.DialogInterface;

class UnblockCancelListener implements DialogInterface.OnClickListener {
    final UnblockConfirmListener unblockListener;

    UnblockCancelListener(UnblockConfirmListener unblockListener) {
        this.unblockListener = unblockListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
