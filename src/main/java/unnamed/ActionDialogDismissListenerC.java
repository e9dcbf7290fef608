/*
 * Confirm-button listener for the notice MemberActionClickListener shows for block reason code 3.
 * A click only dismisses that dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ActionDialogDismissListenerC implements android.content.DialogInterface.OnClickListener {
    final MemberActionClickListener owner;

    ActionDialogDismissListenerC(MemberActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
