/*
 * Click handler that starts the registration flow from the login activity through
 * LoginActivity.startRegister.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.LoginActivity;

public class LoginPrimaryClickListener implements View.OnClickListener {
	final LoginActivity activity;

	public LoginPrimaryClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginActivity.startRegister(activity);
	}
}
