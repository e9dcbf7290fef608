package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

/**
 * Opens a date picker seeded from the fragment's calendar, and DateSetListener receives the picked
 * date.
 */
class DateClickListener implements View.OnClickListener {
  final DatingCreateFragment fragment;

  DateClickListener(DatingCreateFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View arg0) {
    // Clearing both flags starts a new pick cycle, so the time picker can open and the time can be
    // appended once more.
    fragment.genderSelected = false;
    fragment.activitySelected = false;
    new DatePickerDialog(fragment.getActivity(), new DateSetListener(this),
        fragment.calendar.get(1), fragment.calendar.get(2),
        fragment.calendar.get(5)).show();
  }

}
