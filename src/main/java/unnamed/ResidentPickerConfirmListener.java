/*
 * On confirm, collects the location ids of ticked rows, joins them with pipes, and stores the
 * result in the session member's resident preference and the resident view's tag, then sets the
 * view's text through residentLabels.
 */
package unnamed;

import android.content.DialogInterface;

class ResidentPickerConfirmListener implements DialogInterface.OnClickListener {
    final ResidentPickerListener pickerListener;

    ResidentPickerConfirmListener(ResidentPickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pickerListener.checkedItems.length; i++) {
            if (pickerListener.checkedItems[i]) {
                // Stores the node's id, not its position, because row positions match the
                // fragment's cityNodes list; the three extra rows contribute 100000 to 100002.
                sb.append(pickerListener.fragment.cityNodes.get(i).id).append("|");
            }
        }
        // Because "|".length() - 1 is 0, this trims the last pipe of any non-empty builder, e.g.
        // "3|100001|" becomes "3|100001".
        if (sb.length() > "|".length() - 1 && sb.substring(sb.length() - "|".length()).equals("|")) {
            sb.delete(sb.length() - "|".length(), sb.length());
        }

        UserSession.getMember().userPreference.resident = sb.toString();
        pickerListener.fragment.residentText.setTag(sb.toString());
        pickerListener.fragment.residentText.setText(pickerListener.fragment.residentLabels(sb.toString()));
    }
}
