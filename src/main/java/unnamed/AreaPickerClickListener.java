/*
 * Opens a multi-choice dialog of areas for the resident field. On each click it rebuilds
 * checkedFlags from the '|'-separated ids stored as the clicked view's tag. It then hands that
 * array to the dialog and to the two dialog listeners, which read and write it through this
 * object.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;


class AreaPickerClickListener implements View.OnClickListener {
    final PreferenceFilterFragment outer;
    /**
     * Indexed like outer.areaOptions and outer.locations, and replaced with a fresh array on every
     * click.
     */
    boolean[] checkedFlags;

    AreaPickerClickListener(PreferenceFilterFragment preferenceFilterFragment) {
        super();
        this.outer = preferenceFilterFragment;
    }

    @Override
    public void onClick(View v) {
        if (outer.areaOptions == null) {
            ToastHelper.showToast("获取当前城市的区失败。", outer.getActivity());
            return;
        }
        // A new boolean array is already all false, so the loop only restates the unchecked
        // starting state.
        checkedFlags = new boolean[outer.areaOptions.length];
        for (int i = 0; i < checkedFlags.length; i++) {
            checkedFlags[i] = false;
        }
        // A tag such as "12|100000" checks the entry whose location id is 12 and the city entry.
        // Index i of locations is used on checkedFlags, which is sized from areaOptions, so both
        // lists must hold entries in the same order.
        String ids = (String) v.getTag();
        if (!TextUtils.isEmpty(ids)) {
            for (String id : ids.split("\\|")) {
                for (int i = 0; i < outer.locations.size(); i++) {
                    if (outer.locations.get(i).id == Integer.parseInt(id)) {
                        checkedFlags[i] = true;
                    }
                }
            }
        }
        new AlertDialog.Builder(outer.getActivity())
                .setTitle(R.string.title_location_picker)
                .setMultiChoiceItems(outer.areaOptions, checkedFlags,
                        new AreaPickerMultiChoiceListener(this))
                .setPositiveButton(R.string.action_confirm,
                        new AreaPickerConfirmListener(this))
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }

}
