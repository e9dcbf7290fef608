/*
 * Mirrors each tick or untick in the blood-type dialog into the picker's shared checked array,
 * which the confirm listener reads later.
 */
package unnamed;

import android.content.DialogInterface;

class BloodChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    final BloodPickerListener pickerListener;

    BloodChoiceListener(BloodPickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int itemIndex, boolean check) {
        pickerListener.checked[itemIndex] = check;
    }
}
