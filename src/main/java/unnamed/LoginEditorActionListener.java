/*
 * Submits the login form by clicking the submit button when the keyboard's done action or the
 * enter key fires in a text field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quavario.hongniang.fragment.LoginFragment;

public class LoginEditorActionListener implements TextView.OnEditorActionListener {

    final View submitButton;
    final LoginFragment fragment;

    public LoginEditorActionListener(LoginFragment loginFragment, View view) {
        super();
        this.fragment = loginFragment;
        this.submitButton = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_NULL:
            case EditorInfo.IME_ACTION_DONE:
                // A null event means a soft-keyboard action. For key events only ACTION_DOWN
                // counts, so one press of enter clicks once rather than also on key up.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.submitButton.performClick();
                }
                break;
        }
        // Returning false reports the action as not consumed, so default handling still runs.
        return false;
    }

}
