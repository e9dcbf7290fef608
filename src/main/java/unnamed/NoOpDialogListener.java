/*
 * Dialog button handler that does nothing, so pressing its button only triggers the dialog's
 * default closing.
 */
package unnamed;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final MomentDetailFragment fragment;

    NoOpDialogListener(MomentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
