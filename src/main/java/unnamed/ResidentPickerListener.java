/*
 * Opens the resident multi-choice dialog when verifiedMode is on, listing the fragment's cityNames
 * and ticking each row whose cityNodes id appears in the pipe-joined tag of the clicked view.
 * Ticks are edited by ResidentChoiceListener and written back by ResidentPickerConfirmListener.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

class ResidentPickerListener implements View.OnClickListener {
    boolean[] checkedItems;
    final MemberFilterFragment fragment;

    ResidentPickerListener(MemberFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored unless onViewCreated set verifiedMode.
        if (!fragment.verifiedMode) {
            return;
        }
        // cityNames is built in onCreateView; while it is null, a toast reports the failure and no
        // dialog opens.
        if (fragment.cityNames == null) {
            ToastHelper.showToast("获取当前城市的区失败。", fragment.getActivity());
            return;
        }
        // A fresh array on each click, sized to cityNames, whose positions match cityNodes.
        checkedItems = new boolean[fragment.cityNames.length];
        for (int i = 0; i < checkedItems.length; i++) {
            checkedItems[i] = false;
        }
        final String idsString = (String)view.getTag();
        if (!TextUtils.isEmpty(idsString)) {
            // Each id is compared with every node, so an id missing from this city's list is
            // simply not ticked; tag "100001" ticks the second extra row after the zone names.
            for (String idStr : idsString.split("\\|")) {
                for (int i = 0; i < fragment.cityNodes.size(); i++) {
                    if (fragment.cityNodes.get(i).id == Integer.parseInt(idStr)) {
                        checkedItems[i] = true;
                    }
                }
            }
        }
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.select_resident)
                .setMultiChoiceItems(fragment.cityNames, checkedItems, new ResidentChoiceListener(this))
                .setPositiveButton(R.string.ok, new ResidentPickerConfirmListener(this))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
    }
}
