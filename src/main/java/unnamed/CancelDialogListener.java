/*
 * Negative button of the block confirmation dialog. It only dismisses the dialog, so no block
 * request is sent.
 */
package unnamed;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final BlockConfirmListener blockListener;

    CancelDialogListener(BlockConfirmListener blockListener) {
        this.blockListener = blockListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
