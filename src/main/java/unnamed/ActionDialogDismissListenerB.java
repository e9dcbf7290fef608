/*
 * Confirm-button listener for the notice MemberActionClickListener shows for block reason code 2.
 * A click only dismisses that dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ActionDialogDismissListenerB implements android.content.DialogInterface.OnClickListener {
    final MemberActionClickListener owner;

    ActionDialogDismissListenerB(MemberActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
