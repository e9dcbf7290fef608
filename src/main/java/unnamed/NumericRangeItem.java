package unnamed;

import android.view.View;
import android.widget.TextView;

/** The numeric range picker row. */
class NumericRangeItem extends PickerItem {
    /** The hosting fragment, used to build the range values and format the result. */
    final MemberFilterFragment host;
    /** The lower bound passed on to build the picker values. */
    final int minCode;
    /** The upper bound passed on to build the picker values. */
    final int maxCode;
    /** The unit appended to each value. */
    final String unit;
    /** The flag passed on to the picker together with its items. */
    final boolean allowAll;
    /** The value TextView to update when a new range is chosen. */
    final TextView valueView;

    /**
     * min and max seed the stored range, while minCode and maxCode only shape the values offered
     * in the picker.
     */
    NumericRangeItem(MemberFilterFragment host, View parent,
            int messageTitle, int min, int max,
            int minCode, int maxCode, String unit, boolean allowAll,
            TextView valueView) {
        super(parent, messageTitle, min, max);
        this.host = host;
        this.minCode = minCode;
        this.maxCode = maxCode;
        this.unit = unit;
        this.allowAll = allowAll;
        this.valueView = valueView;
    }

    @Override
    protected RangeSpinnerLayout createPicker() {
        RangeSpinnerLayout picker = new RangeSpinnerLayout(host.getActivity());
        picker.setItems(host.buildRange(minCode, maxCode, unit), allowAll);
        return picker;
    }

    @Override
    protected void applySelection(String start, String end) {
        // "不限" is stored as 0, which getLowerLabel turns back into "不限". Any other label must be a
        // number followed by unit, otherwise parseInt throws. For example, "30" plus unit stores
        // 30.
        selected[0] = "不限".equals(start) ? 0 : Integer.parseInt(start.replace(unit, ""));
        selected[1] = "不限".equals(end) ? 0 : Integer.parseInt(end.replace(unit, ""));
        valueView.setText(host.formatRange(selected[0], selected[1], unit));
    }

    @Override
    protected String getLowerLabel() {
        // A stored 0 shows as "不限". For example, 25 shows as "25" followed by the unit.
        return selected[0] > 0 ? selected[0] + unit : "不限";
    }

    @Override
    protected String getUpperLabel() {
        return selected[1] > 1 ? selected[1] + unit : "不限";
    }
}
