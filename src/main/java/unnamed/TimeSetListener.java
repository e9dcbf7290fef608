package unnamed;

import android.app.TimePickerDialog;
import android.view.ViewGroup;
import android.widget.TimePicker;

/**
 * Finishes the date-time pick chain. It sets the fragment's calendar and datingDate to the picked
 * moment and appends a zero-padded " HH:mm" to datingTimeBuilder. This gives the "yyyy-MM-dd
 * HH:mm" text that PublishClickListener parses.
 */
class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
  final DateSetListener listener;
  final int year;
  final int month;
  final int day;

  TimeSetListener(DateSetListener dateSetListener, int year, int month, int day) {
    this.listener = dateSetListener;
    this.year = year;
    this.month = month;
    this.day = day;
  }

  public void onTimeSet(TimePicker arg0, int arg1, int arg2) {
    // block focus for the picker's descendants
    arg0.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    // activitySelected, cleared by DateClickListener, lets the time be applied once per cycle, so
    // the builder never gets two time parts.
    if (!this.listener.listener.fragment.activitySelected) {
      // month is still DatePicker's value counted from 0, which is what Calendar.set expects.
      listener.listener.fragment.calendar
          .set(year, month, day, arg1, arg2);

      this.listener.listener.fragment.datingDate = this.listener.listener.fragment.calendar
          .getTime();
      // Hour 9 and minute 5 append " 09:05".
      this.listener.listener.fragment.datingTimeBuilder.append(" ")
          .append(arg1 < 10 ? "0" + arg1 : Integer.valueOf(arg1))
          .append(":")
          .append(arg2 < 10 ? "0" + arg2 : Integer.valueOf(arg2));
      this.listener.listener.fragment.datingTimeText.setText("");
      this.listener.listener.fragment.datingTimeText
          .setText(this.listener.listener.fragment.datingTimeBuilder);
      this.listener.listener.fragment.activitySelected = true;
    }
  }
}
