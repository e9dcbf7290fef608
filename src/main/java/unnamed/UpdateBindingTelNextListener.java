/*
 * Click handler that copies the typed phone number into the activity's stored tel, requests a
 * verification code for that number and moves focus to the code input.
 * UpdateBindingTelConfirmListener later submits this same stored tel.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.UpdateBindingTelActivity;

public class UpdateBindingTelNextListener implements View.OnClickListener {

    final UpdateBindingTelActivity activity;

    public UpdateBindingTelNextListener(UpdateBindingTelActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        UpdateBindingTelActivity.setTel(activity, UpdateBindingTelActivity.getTelInput(activity).getText().toString());
        activity.requestVerificationCode(UpdateBindingTelActivity.getTel(activity));
        UpdateBindingTelActivity.getCodeInput(activity).requestFocus();
    }

}
