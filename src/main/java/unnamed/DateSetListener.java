package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.ViewGroup;
import android.widget.DatePicker;

/**
 * Receives the picked date and rewrites the fragment's datingTimeBuilder to a zero-padded
 * year-month-day string. It then chains to a time picker whose answer goes to TimeSetListener.
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {
  final DateClickListener listener;

  DateSetListener(DateClickListener listener) {
    this.listener = listener;
  }

  public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
    // block focus for the picker's descendants
    arg0.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    // The builder is emptied and reused rather than appended to, so picking again replaces any
    // earlier date and time.
    if (this.listener.fragment.datingTimeBuilder == null) {
      this.listener.fragment.datingTimeBuilder = new StringBuilder();
    } else {
      this.listener.fragment.datingTimeBuilder.delete(0,
          listener.fragment.datingTimeBuilder.length());
    }
    // DatePicker months start at 0, hence the +1; month index 2 and day 7 give "-03-07".
    this.listener.fragment.datingTimeBuilder.append(arg1).append("-")
        .append(arg2 + 1 < 10 ? "0" + (arg2 + 1) : Integer.valueOf(arg2 + 1))
        .append("-").append(arg3 < 10 ? "0" + arg3 : Integer.valueOf(arg3));
    // genderSelected, cleared by DateClickListener, lets the time picker open only once per pick
    // cycle.
    if (!this.listener.fragment.genderSelected) {
      new TimePickerDialog(this.listener.fragment.getActivity(),
          new TimeSetListener(this, arg1, arg2, arg3),
          this.listener.fragment.calendar.get(11),
          this.listener.fragment.calendar.get(12), true).show();

      this.listener.fragment.genderSelected = true;
    }
  }

}
