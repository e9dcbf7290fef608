/*
 * On confirm, turns the picker's checked array into a pipe-joined list of 1-based zodiac option
 * ids, stores it as the zodiac view's tag and shows the matching labels.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.content.DialogInterface;

class ZodiacPickerConfirmListener implements DialogInterface.OnClickListener {
    final ZodiacPickerListener pickerListener;

    ZodiacPickerConfirmListener(ZodiacPickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pickerListener.checked.length; i++) {
            if (pickerListener.checked[i]) {
                // Ids are position plus one, so ticking rows 0 and 4 builds "1|5|" before the
                // trailing pipe is trimmed.
                sb.append(i + 1).append("|");
            }
        }
        // Because "|".length() - 1 is 0, this trims the last pipe of any non-empty builder; with
        // nothing ticked the tag becomes empty and joinLabels shows 不限.
        if (sb.length() > "|".length() - 1 && sb.substring(sb.length() - "|".length()).equals("|")) {
            sb.delete(sb.length() - "|".length(), sb.length());
        }
        pickerListener.fragment.zodiacText.setTag(sb.toString());
        pickerListener.fragment.zodiacText.setText(pickerListener.fragment.joinLabels((String)pickerListener.fragment.zodiacText.getTag(), R.array.zodiac_options));
    }
}
