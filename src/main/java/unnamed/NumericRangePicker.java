/*
 * Range picker for whole numbers with a unit, such as age or height. The base class calls
 * createPicker once to list every value from minValue to maxValue, calls startText and endText to
 * preselect the current range, and calls applySelection on confirm. The chosen pair lives in
 * selectedRange, the same array the base class set as the view's tag, so writes here are what
 * collectData reads.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class NumericRangePicker extends RangePickerBase {

    final int minValue;
    final int maxValue;
    final String unit;
    final boolean withUnit;
    final TextView valueView;
    final PreferenceFilterFragment outer;

    NumericRangePicker(PreferenceFilterFragment preferenceFilterFragment, View view, int titleResId, int
            startFigure,
            int
            endFigure, int minValueIn, int maxValueIn, String
            unitIn, boolean
            withUnitIn, TextView valueViewIn) {
        super(view, titleResId, startFigure, endFigure);
        this.outer = preferenceFilterFragment;
        this.minValue = minValueIn;
        this.maxValue = maxValueIn;
        this.unit = unitIn;
        this.withUnit = withUnitIn;
        this.valueView = valueViewIn;
    }

    @Override
    protected RangeSpinnerLayout createPicker() {
        RangeSpinnerLayout picker = new RangeSpinnerLayout(outer.getActivity());
        picker.setItems(outer.buildNumberRange(minValue, maxValue, unit), withUnit);
        return picker;
    }

    @Override
    protected void applySelection(String start, String end) {
        // "不限" maps to 0, meaning no bound; any other label has the unit stripped, so "25岁" gives
        // 25.
        selectedRange[0] = "不限".equals(start) ? 0 :
                Integer.parseInt(start.replace(unit, ""));
        selectedRange[1] = "不限".equals(end) ? 0 : Integer
                .parseInt(end.replace(unit, ""));
        valueView.setText(outer.formatNumberRange(selectedRange[0], selectedRange[1], unit));
    }

    @Override
    protected String startText() {
        // 0 shows as "不限"; 25 with unit "岁" shows as "25岁".
        return selectedRange[0] > 0 ? (String.valueOf(selectedRange[0]) + unit) : "不限";
    }

    @Override
    protected String endText() {
        return selectedRange[1] > 1 ? (String.valueOf(selectedRange[1]) + unit) : "不限";
    }
}
