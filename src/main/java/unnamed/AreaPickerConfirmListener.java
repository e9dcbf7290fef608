/*
 * Writes the area dialog's choices back when the user confirms. Checked positions become a
 * '|'-joined string of location ids, which is stored in the session preference, set as
 * residentText's tag and shown as names.
 */
package unnamed;

import android.content.DialogInterface;


class AreaPickerConfirmListener implements DialogInterface.OnClickListener {
    final AreaPickerClickListener outerListener;

    AreaPickerConfirmListener(AreaPickerClickListener areaPickerClickListener) {
        super();
        this.outerListener = areaPickerClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < outerListener.checkedFlags.length; i++) {
            if (outerListener.checkedFlags[i]) {
                builder.append(outerListener.outer.locations.get(i).id)
                        .append("|");
            }
        }
        // Drops the trailing separator, so checked ids 12 and 100000 give "12|100000". With
        // nothing checked the builder stays empty and an empty string is stored.
        if (builder.length() > "|".length() - 1
                && builder.substring(builder.length() - "|".length()).equals("|")) {
            builder.delete(builder.length() - "|".length(), builder.length());
        }
        UserSession.getMember().userPreference.resident = builder.toString();
        // The tag is what the next area click and collectData read back; the text only shows
        // names.
        outerListener.outer.residentText.setTag(builder.toString());
        outerListener.outer.residentText.setText(outerListener.outer
                .formatResidentNames((String) outerListener.outer.residentText.getTag()));
    }
}
