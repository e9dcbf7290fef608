/*
 * Opens a single-choice dialog for the home feed's gender filter, preselected from the stored
 * GENDERTYPE preference.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.quavario.hongniang.R;

class GenderChoiceClickListener implements View.OnClickListener {

    final HomeFragment owner;

    GenderChoiceClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    public void onClick(View view) {
        int i = 0;
        try {
            // A null or non-numeric stored value throws NumberFormatException and leaves i at 0.
            i = Integer.valueOf(PrefsCache.getString2(owner.getActivity(), "GENDERTYPE"));
        } catch (NumberFormatException ignore) {
        }
        // Any non-zero value maps to item 1; for example, 2 gives 1. Because currentTab is preset,
        // pressing OK without a new choice reapplies the current filter.
        int j = i == 0 ? 0 : 1;
        owner.currentTab = j;

        AlertDialog alertdialog;
        String items[];

        items = new String[]{"仅看异性动态", "男女都看"};
        alertdialog = (new android.app.AlertDialog.Builder(owner.getActivity())).setTitle("请选择").setSingleChoiceItems(items, j, new GenderChoiceListener(this)).setPositiveButton(owner.getString(R.string.ok), new ConfirmGenderDialogListener(this)).create();
        alertdialog.show();
        return;
    }

}
