/*
 * Stores the index of the tapped item in currentTab; nothing is applied until OK is pressed.
 */
package unnamed;

import android.content.DialogInterface;

class GenderChoiceListener implements DialogInterface.OnClickListener {

    final GenderChoiceClickListener owner;

    GenderChoiceListener(GenderChoiceClickListener listener) {
        owner = listener;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        owner.owner.currentTab = i;
    }

}
