/*
 * Click handler that hands the click to ChangePasswordActivity.submitPasswordChange, where the
 * checks and the request are done.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.ChangePasswordActivity;

public class ChangePasswordClickListener implements View.OnClickListener {
	final ChangePasswordActivity activity;

	public ChangePasswordClickListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitPasswordChange();
	}

}
