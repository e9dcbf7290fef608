/*
 * Checks the picked birth date. If the resulting age is within 18 to 60, it writes the date into
 * the birthday field's text and tag. The tag is what submitInfo sends and what validateInput
 * checks.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {

    final BirthdayClickListener clickListener;

    BirthdaySetListener(BirthdayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        final Calendar cal = Calendar.getInstance();
        cal.set(year, monthOfYear, dayOfMonth);
        int age = DateUtils2.yearsSince(cal.getTime().getTime());
        // Out-of-range ages leave the field's previous text and tag in place.
        if (age < 18 || age > 60) {
            clickListener.fragment.showDialog("生日错误", "您的年龄必须大于18岁并小于60岁！");
        } else {
            // The picker's month is zero-based, hence +1. No zero padding is added, so month index
            // 2 and day 5 give "<year>-3-5".
            String text = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            clickListener.fragment.views.birthdayView.setText(text);
            clickListener.fragment.views.birthdayView.setTag(text);
        }
    }

}
