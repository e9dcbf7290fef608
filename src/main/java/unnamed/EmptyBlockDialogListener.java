/*
 * OK-button listener for the already-blocked notice in BlockMemberClickListener. It does nothing,
 * and the AlertDialog closes itself after the click.
 */
package unnamed;

import android.content.DialogInterface;

class EmptyBlockDialogListener implements android.content.DialogInterface.OnClickListener {
    final BlockMemberClickListener owner;

    EmptyBlockDialogListener(BlockMemberClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
