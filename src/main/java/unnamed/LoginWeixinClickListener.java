/*
 * Starts the fragment's loginWeixin flow when tapped; any exception it throws is swallowed, so the
 * tap then has no other effect.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.fragment.LoginFragment;

public class LoginWeixinClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    public LoginWeixinClickListener(LoginFragment loginFragment) {
        super();
        this.fragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            fragment.loginWeixin();
        } catch(Exception ex) {
        }
    }

}
