/*
 * Handles the submit tap: it lowers the fragment's canSubmit guard and checks the phone, code,
 * password and agreement through RegisterFragment.validate. If they pass, it forwards the phone
 * and password to the fragment's RegisterListener.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

@SuppressWarnings("Convert2Lambda")
class SubmitClickListener implements View.OnClickListener {
    final RegisterFragment fragment;
    final TextView codeView;
    final TextView passwordView;
    final CheckBox agreeBox;

    SubmitClickListener(RegisterFragment fragment, TextView codeView, TextView passwordView, CheckBox agreeBox) {
        this.fragment = fragment;
        this.codeView = codeView;
        this.passwordView = passwordView;
        this.agreeBox = agreeBox;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the guard is down; validate raises it again only on failure.
        if (fragment.canSubmit) {
            fragment.canSubmit = false;
            String s = fragment.phoneEdit.getText().toString();

            boolean validated = fragment.validate(s, codeView.getText().toString(), passwordView, agreeBox);
            if (validated) {
                fragment.listener.onRegister(fragment.phoneEdit.getText().toString(), passwordView.getText().toString());
            }
        }
    }
}
