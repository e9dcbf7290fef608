package unnamed;

import com.quavario.hongniang.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

/**
 * Shared click handling for range pickers. The view's tag is the selectedRange array itself, so
 * changes made by applySelection appear through getTag() without tagging again.
 */
abstract class RangePickerBase implements View.OnClickListener {
    RangeSpinnerLayout picker;
    private int titleResId;
    protected int[] selectedRange;
    private Dialog dialog;

    /**
     * Attach a range picker to the given view
     *
     * @param view        the view that shows the range
     * @param titleResId  the message title's resource id e.g. R.string.xxx
     * @param startFigure the start range
     * @param endFigure   the end range
     */
    public RangePickerBase(View view, int titleResId,
                           int startFigure, int endFigure) {
        selectedRange = new int[]{startFigure, endFigure};
        view.setTag(selectedRange);
        view.setOnClickListener(this);
        this.titleResId = titleResId;
    }

    protected abstract RangeSpinnerLayout createPicker();
     protected abstract void applySelection(String selectedStart, String selectedEnd) ;
    protected abstract String startText();
    protected abstract String endText();

    @Override
    public void onClick(View v) {
        // The picker and dialog are built on the first click and then reused. setSelection runs on
        // every open to reset the picker to the last confirmed range, which discards cancelled
        // edits.
        if (picker == null) {
            picker = createPicker();
        }
        picker.setSelection(startText(), endText());
        if (dialog == null) {
            dialog = new AlertDialog.Builder(v.getContext())
                    .setTitle(titleResId)
                    .setView(picker)
                    .setPositiveButton(R.string.action_confirm, new RangePickerConfirmListener(this))
                    .setNegativeButton(R.string.action_cancel, null)
                    .create();
        }
        dialog.show();
    }

}
