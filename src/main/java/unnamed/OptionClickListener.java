/*
 * Click handler for one option field. The index picks which list SimpleListViewActivity shows: 0
 * gender, 1 height, 2 qualification, 3 salary, 4 profession, as bound in bindListeners.
 */
package unnamed;

import android.view.View;

class OptionClickListener implements View.OnClickListener {

    final ProfileEditFragment fragment;

    final int index;

    OptionClickListener(ProfileEditFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        fragment.openOptionPicker(index);
    }

}
