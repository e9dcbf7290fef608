/*
 * When tapped, passes the current text of the account and password fields to the fragment's
 * loginWithMobile. The text is read at tap time, not when the listener is built, and exceptions
 * are swallowed.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.quavario.hongniang.fragment.LoginFragment;

public class LoginSubmitClickListener implements View.OnClickListener {

    final LoginFragment fragment;
    final TextView accountView;
    final TextView passwordView;

    public LoginSubmitClickListener(LoginFragment loginFragment, TextView textView, TextView textView2) {
        super();
        this.fragment = loginFragment;
        this.accountView = textView;
        this.passwordView = textView2;
    }

    @Override
    public void onClick(View view) {
        try {
            fragment.loginWithMobile(accountView.getText().toString(), passwordView.getText().toString());
        } catch (Exception e) {
        }
    }

}
