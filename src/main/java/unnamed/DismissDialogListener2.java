/*
 * Dialog button handler that only closes its own dialog. The fragment reference it keeps is never
 * read by onClick.
 */
package unnamed;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final MomentDetailFragment fragment;

    DismissDialogListener2(MomentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
