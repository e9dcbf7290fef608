/*
 * Sends the phone field's current text to RegisterFragment.sendCode, then moves focus to the given
 * view (the verification-code field, as wired by bindViews), whether or not the request went out.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class SendCodeClickListener implements View.OnClickListener {
    final RegisterFragment fragment;
    final TextView focusView;

    SendCodeClickListener(RegisterFragment fragment, TextView focusView) {
        this.fragment = fragment;
        this.focusView = focusView;
    }

    @Override
    public void onClick(View v) {
        fragment.sendCode(fragment.phoneEdit.getText().toString());
        if (focusView != null) {
            focusView.requestFocus();
        }
    }
}
