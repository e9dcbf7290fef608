/*
 * Dialog button handler that only dismisses the dialog it belongs to, with no other effect.
 */
package unnamed;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CommentFragment owner;

    DismissDialogListener(CommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
