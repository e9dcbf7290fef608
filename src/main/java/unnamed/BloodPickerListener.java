/*
 * Opens a multi-choice blood-type dialog whose initial ticks come from the pipe-joined ids in the
 * clicked view's tag. BloodChoiceListener edits the shared checked array while the dialog is open,
 * and BloodPickerConfirmListener writes it back to the fragment on confirm.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

class BloodPickerListener implements View.OnClickListener {
    CharSequence[] items;
    boolean[] checked;
    final MemberFilterFragment fragment;

    BloodPickerListener(MemberFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Labels and the checked array are loaded on the first click and reused afterwards.
        if (items == null) {
            items = fragment.getResources().getTextArray(R.array.blood_options);
            checked = new boolean[items.length];
        }

        // Clears ticks left over from an earlier dialog, including one that was cancelled, so only
        // the tag decides the starting state.
        for (int i = 0; i < checked.length; i++) {
            checked[i] = false;
        }
        final String idsString = (String)view.getTag();
        if (!TextUtils.isEmpty(idsString)) {
            for (String idStr : idsString.split("\\|")) {
                // Ids are 1-based, so tag "2|4" ticks rows 1 and 3; a non-numeric or out-of-range
                // id throws here.
                checked[Integer.parseInt(idStr) - 1] = true;
            }
        }
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle("血型")
                .setMultiChoiceItems(items, checked, new BloodChoiceListener(this))
                .setPositiveButton(R.string.ok, new BloodPickerConfirmListener(this))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
