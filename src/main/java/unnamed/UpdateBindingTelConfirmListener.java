/*
 * Confirm-button handler for the phone rebinding screen that gathers its inputs by binding mode
 * and submits them. In mode 1 the shared credential field holds a password and the login name
 * comes from the activity. In any other mode that field holds the login name and the password
 * stays null. The verification code and stored tel are checked with validateInputs, and
 * submitBinding runs only when it returns true.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.UpdateBindingTelActivity;

public class UpdateBindingTelConfirmListener implements View.OnClickListener {

    final UpdateBindingTelActivity activity;

    public UpdateBindingTelConfirmListener(UpdateBindingTelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String loginName = null;
        String loginPwd = null;

        // Example: mode 2 skips this branch and takes the next one, so loginPwd reaches
        // validateInputs and submitBinding as null.
        if (UpdateBindingTelActivity.getBindingMode(activity) == 1) {
            loginPwd = UpdateBindingTelActivity.getCredentialInput(activity).getText().toString();
            loginName = UpdateBindingTelActivity.getLoginName(activity);
        } else if (UpdateBindingTelActivity.getBindingMode(activity) != 1) {
            loginName = UpdateBindingTelActivity.getCredentialInput(activity).getText().toString();
        }

        String authCode = UpdateBindingTelActivity.getCodeInput(activity).getText().toString();
        if (activity.validateInputs(UpdateBindingTelActivity.getBindingMode(activity), loginName,
                authCode, loginPwd, UpdateBindingTelActivity.getTel(activity))) {
            UpdateBindingTelActivity.submitBinding(activity, UpdateBindingTelActivity.getBindingMode(activity), loginName, loginPwd, UpdateBindingTelActivity.getTel(activity));
        }
    }

}
