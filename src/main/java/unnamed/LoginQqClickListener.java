/*
 * Starts the fragment's loginQq flow when tapped; any exception it throws is swallowed, so the tap
 * then has no other effect.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.fragment.LoginFragment;

public class LoginQqClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    public LoginQqClickListener(LoginFragment loginFragment) {
        super();
        this.fragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            fragment.loginQq();
        } catch (Exception e) {
        }
    }

}
