/*
 * Handles the picker dialog's positive button by passing the chosen range on to its PickerItem.
 */
package unnamed;

import android.content.DialogInterface;

/** Confirms the selection in the picker dialog. */
class ConfirmSelectionListener implements DialogInterface.OnClickListener {
    final PickerItem owner;

    ConfirmSelectionListener(PickerItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The picker is never null here, because PickerItem.onClick builds it before it creates
        // the dialog.
        owner.applySelection(owner.picker.getStart(), owner.picker.getEnd());
    }
}
