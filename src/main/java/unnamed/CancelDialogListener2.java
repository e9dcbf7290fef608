/*
 * Cancel-button listener for the participate confirmation in BlockMemberClickListener. It does
 * nothing, and the AlertDialog closes itself after the click.
 */
package unnamed;

import android.content.DialogInterface;

class CancelDialogListener2 implements android.content.DialogInterface.OnClickListener {
    final BlockMemberClickListener owner;

    CancelDialogListener2(BlockMemberClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
