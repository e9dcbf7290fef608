/*
 * Confirm-button listener for the notice MemberActionClickListener shows for block reason code 1.
 * A click only dismisses that dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ActionDialogDismissListenerA implements android.content.DialogInterface.OnClickListener {
    final MemberActionClickListener owner;

    ActionDialogDismissListenerA(MemberActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
