/*
 * Click handler that starts the find-password flow from the login activity through
 * LoginActivity.startFindPassword.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.LoginActivity;

public class LoginSecondaryClickListener implements View.OnClickListener {
	final LoginActivity activity;

	public LoginSecondaryClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginActivity.startFindPassword(activity);
	}
}
