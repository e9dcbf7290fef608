/*
 * Mirrors each tick or untick in the zodiac dialog into the picker's shared checked array, which
 * the confirm listener reads later.
 */
package unnamed;

import android.content.DialogInterface;

class ZodiacChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    final ZodiacPickerListener pickerListener;

    ZodiacChoiceListener(ZodiacPickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int itemIndex, boolean check) {
        pickerListener.checked[itemIndex] = check;
    }
}
