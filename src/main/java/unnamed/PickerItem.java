package unnamed;

import com.quavario.hongniang.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

/** A picker row manages a range spinner picker and keeps selected range. */
abstract class PickerItem implements View.OnClickListener {
    /** The selected range: start at index 0, end at index 1. */
    protected int[] selected;
    /** The resource id for the dialog title. */
    private int titleRes;
    /** Lazily created picker dialog. */
    private Dialog dialog;
    /** The picker layout instance. */
    RangeSpinnerLayout picker;

    /**
     * The parent view's tag holds this same array, so later range changes can be read through the
     * tag.
     */
    public PickerItem(View parent, int message, int min, int max) {
        this.selected = new int[] { min, max };
        parent.setTag(this.selected);
        parent.setOnClickListener(this);
        this.titleRes = message;
    }

    /** Create the picker layout. */
    protected abstract RangeSpinnerLayout createPicker();

    /** Store the chosen range and update the value text. */
    protected abstract void applySelection(String start, String end);

    /** The label shown for the start side. */
    protected abstract String getLowerLabel();

    /** The label shown for the end side. */
    protected abstract String getUpperLabel();

    @Override
    public void onClick(View parent) {
        // The picker and dialog are built on the first click and reused afterwards.
        if (picker == null) {
            picker = createPicker();
        }
        // This runs on every click, so a reopened picker starts from the stored range rather than
        // the last unconfirmed choice.
        picker.setSelection(getLowerLabel(), getUpperLabel());
        // The negative button has no listener, so cancelling leaves the stored range unchanged.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(parent.getContext())
                    .setTitle(titleRes)
                    .setView(picker)
                    .setPositiveButton(R.string.double_coin_result_dialog_OK,
                            new ConfirmSelectionListener(this))
                    .setNegativeButton(R.string.cancel_follow_hint_choose_no, null)
                    .create();
        }
        dialog.show();
    }


}
