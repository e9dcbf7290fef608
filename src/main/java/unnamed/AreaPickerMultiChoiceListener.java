/*
 * Keeps the shared checkedFlags array in step with each toggle in the area dialog, and never lets
 * the selection become empty.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

class AreaPickerMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final AreaPickerClickListener outerListener;

    AreaPickerMultiChoiceListener(AreaPickerClickListener areaPickerClickListener) {
        super();
        this.outerListener = areaPickerClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is the row position, the same index the confirm listener uses on locations.
        outerListener.checkedFlags[which] = isChecked;
        boolean checkBoxChecked = false;
        for (int i = 0; i < outerListener.checkedFlags.length; i++) {
            if (outerListener.checkedFlags[i]) {
                checkBoxChecked = true;
                break;
            }
        }
        // When nothing is checked, check every item again
        if (!checkBoxChecked) {
            // Both the array and the dialog's ListView are updated, so the check boxes on screen
            // match the flags; unchecking the last item thus reselects every row.
            for (int i = 0; i < outerListener.checkedFlags.length; i++) {
                if (i < outerListener.checkedFlags.length) {
                    outerListener.checkedFlags[i] = true;
                } else {
                    outerListener.checkedFlags[i] = false;
                }
                ((AlertDialog) dialog).getListView().setItemChecked(
                        i,
                        outerListener.checkedFlags[i]);
            }
        }
    }
}
