/*
 * When the gender dialog's OK button is pressed, applies the home fragment's currentTab, which the
 * dialog's choice listener set, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmGenderDialogListener implements DialogInterface.OnClickListener {

    final GenderChoiceClickListener owner;

    ConfirmGenderDialogListener(GenderChoiceClickListener listener) {
        owner = listener;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        owner.owner.applyGenderFilter(owner.owner.currentTab);
        dialoginterface.dismiss();
    }

}
