package unnamed;

import android.view.View;
import android.widget.TextView;

/** The option-based range picker row. */
class OptionRangeItem extends PickerItem {
    /** The hosting fragment, used to resolve resources and format the result. */
    final MemberFilterFragment host;
    /** The string array resource id of the options. */
    final int optionsResId;
    /** The value TextView to update when a new range is chosen. */
    final TextView valueView;
    /** The option copy shown in the picker (resolved once). */
    String[] options;

    OptionRangeItem(MemberFilterFragment host, View parent, int messageTitle, int min, int max,
            int optionsResId, TextView valueView) {
        super(parent, messageTitle, min, max);
        this.host = host;
        this.optionsResId = optionsResId;
        this.valueView = valueView;
        // The options are resolved once here, so the picker, the index lookup and the labels all
        // read the same array.
        this.options = host.getResources().getStringArray(optionsResId);
    }

    /** Returns the 1-based position of the value among the options, or 0 if absent. */
    private int findOptionIndex(String value) {
        // Positions start at 1 so that 0 stays free for "不限" and for a value that is not found.
        // For example, the third option yields 3.
        int index = 1;
        for (String option : options) {
            if (option.equals(value)) {
                return index;
            }
            index += 1;
        }
        return 0;
    }

    @Override
    protected RangeSpinnerLayout createPicker() {
        RangeSpinnerLayout picker = new RangeSpinnerLayout(host.getActivity());
        picker.setOptions(options);
        return picker;
    }

    @Override
    protected void applySelection(String start, String end) {
        // A label missing from options also stores 0, the same as "不限".
        selected[0] = "不限".equals(start) ? 0 : findOptionIndex(start);
        selected[1] = "不限".equals(end) ? 0 : findOptionIndex(end);
        valueView.setText(host.formatIndexRange(optionsResId, host.getResources(), selected[0], selected[1]));
    }

    @Override
    protected String getLowerLabel() {
        // Stored positions are 1-based, so a stored 1 reads options[0].
        return selected[0] > 0 ? options[selected[0] - 1] : "不限";
    }

    @Override
    protected String getUpperLabel() {
        return selected[1] > 0 ? options[selected[1] - 1] : "不限";
    }
}
