/*
 * Range picker over a string-array resource, used for the salary field. Choices are stored as
 * 1-based positions in options, with 0 for no bound, matching formatSalaryRange, which subtracts 1
 * before picking an item.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class OptionRangePicker extends RangePickerBase {

    final int optionsResId;
    final TextView valueView;
    String[] options;
    final PreferenceFilterFragment outer;

    OptionRangePicker(PreferenceFilterFragment preferenceFilterFragment, View view, int titleResId,
                      int startSalary, int endSalary, int stringArrayResId,
                      TextView valueView) {
        super(view, titleResId, startSalary, endSalary);
        this.outer = preferenceFilterFragment;
        this.optionsResId = stringArrayResId;
        this.valueView = valueView;
        // Loaded once; createPicker, indexOfOption and the text methods all use this same array.
        this.options = outer.getResources().getStringArray(stringArrayResId);
    }

    /** Returns the 1-based position of the option, or 0 if it is not found. */
    private int indexOfOption(String value) {
        // A missing value yields the same 0 as "不限", so an unknown label clears that bound.
        int i = 1;
        for (String s : options) {
            if (s.equals(value)) {
                return i;
            }
            i++;
        }
        return 0;
    }

    @Override
    protected RangeSpinnerLayout createPicker() {
        RangeSpinnerLayout picker = new RangeSpinnerLayout(outer.getActivity());
        picker.setOptions(options);
        return picker;
    }

    @Override
    protected void applySelection(String start, String end) {
        selectedRange[0] = "不限".equals(start) ? 0 : indexOfOption(start);
        selectedRange[1] = "不限".equals(end) ? 0 : indexOfOption(end);
        valueView.setText(outer.formatSalaryRange(optionsResId, outer.getResources(), selectedRange[0],
                selectedRange[1]));
    }

    @Override
    protected String startText() {
        // Reverses the 1-based encoding: level 3 shows options[2].
        return selectedRange[0] > 0 ? options[selectedRange[0] - 1] : "不限";
    }

    @Override
    protected String endText() {
        return selectedRange[1] > 0 ? options[selectedRange[1] - 1] : "不限";
    }
}
