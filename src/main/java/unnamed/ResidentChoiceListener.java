/*
 * Writes each tick in the resident dialog into the picker's checkedItems array and keeps the
 * selection from going empty.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ResidentChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final ResidentPickerListener pickerListener;

    ResidentChoiceListener(ResidentPickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int itemIndex, boolean check) {
        pickerListener.checkedItems[itemIndex] = check;

        // Looks for any remaining tick and stops at the first one found.
        boolean anyItemChecked = false;
        for (int i = 0; i < pickerListener.checkedItems.length; i++) {
            if (pickerListener.checkedItems[i]) {
                anyItemChecked = true;
                break;
            }
        }
        // When nothing is left checked, every item gets checked again
        if (!anyItemChecked) {
            // If the last tick was just removed, every entry is set true and each list row is
            // updated to match, so unticking the only ticked row ticks every row.
            for (int i = 0; i < pickerListener.checkedItems.length; i++) {
                if (i < pickerListener.checkedItems.length) {
                    pickerListener.checkedItems[i] = true;
                } else {
                    pickerListener.checkedItems[i] = false;
                }
                ((AlertDialog)dialogInterface).getListView().setItemChecked(i,
                        pickerListener.checkedItems[i]);
            }
        }
    }
}
