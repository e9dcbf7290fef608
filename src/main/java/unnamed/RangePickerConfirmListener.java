/*
 * Confirm button handler for a range dialog: reads the start and end labels from the owner's
 * spinner layout and passes them to its applySelection.
 */
package unnamed;

import android.content.DialogInterface;

class RangePickerConfirmListener implements DialogInterface.OnClickListener {
    final RangePickerBase owner;

    RangePickerConfirmListener(RangePickerBase rangePickerBase) {
        super();
        this.owner = rangePickerBase;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.applySelection(owner.picker.getStart(), owner.picker.getEnd());
    }
}
