/*
 * Opens a date picker for the birthday that only accepts birth dates giving an age from 18 to 60.
 * The picked date is handled by BirthdaySetListener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class BirthdayClickListener implements View.OnClickListener {

    final ProfileEditFragment fragment;

    DatePickerDialog dialog;

    BirthdayClickListener(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on the first tap and reused, so later taps reopen it where it was
        // left.
        if (dialog == null) {
            final Calendar cal = Calendar.getInstance();
            // The picker opens on the day before the date exactly 18 years ago.
            cal.add(Calendar.DAY_OF_YEAR, -1);
            cal.add(Calendar.YEAR, -18);
            dialog =
                    new DatePickerDialog(fragment.getActivity(), new BirthdaySetListener(this),
                            cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
                                    .get(Calendar.DATE));
            // Adding the day back gives the latest allowed birth date, 18 years ago. Going a
            // further 42 years back gives the earliest, 60 years ago.
            cal.add(Calendar.DAY_OF_YEAR, 1);
            dialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
            cal.add(Calendar.YEAR, -42);
            dialog.getDatePicker().setMinDate(cal.getTimeInMillis());
            dialog.setTitle("生日");
        }
        dialog.show();
    }

}
