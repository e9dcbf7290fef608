/*
 * Handles the reply to a verification-code request on the phone rebinding screen. It closes the
 * progress dialog and routes errors to the shared dialogs in ResponseDialogs. On success it stores
 * the returned code on the activity and starts an 80-second VerifyCodeCountdownTimer, which keeps
 * the validate_check view disabled until the countdown finishes.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.UpdateBindingTelActivity;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class SendVerifyCodeCallback implements FutureCallback<Response> {

    final UpdateBindingTelActivity activity;

    public SendVerifyCodeCallback(UpdateBindingTelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        activity.dismissProgressDialog();
        try {
            if (activity != null) {

                if (e != null) {
                    ResponseDialogs.showSessionErrorDialog(activity);
                } else if (response != null
                        && response.errorCode == 0) {
                    // The code is read from the payload's "mCode" field. A missing field or a
                    // payload that is not an object throws, and the catch block shows an alert.
                    activity.verificationCode = response.payload.getAsJsonObject().get("mCode").getAsString();

                    View newDiv = activity.findViewById(R.id.validate_check);
                    newDiv.setEnabled(false);
                    UpdateBindingTelActivity.getCodeButton(activity).setBackgroundResource(R.drawable.divide_line);
                    // 80000 ms in total with 1000 ms ticks gives about 80 one-second updates; the
                    // timer re-enables newDiv in onFinish.
                    new VerifyCodeCountdownTimer(this, 80000, 1000, newDiv).start();
                } else {
                    // A null response and any non-zero errorCode both land here in the generic
                    // response dialog.
                    ResponseDialogs.showResponseDialogWithCallback(activity, response, null, false, false, null);
                }
            }
        } catch (Exception err) {
            ResponseDialogs.showAlert(activity);
        }
    }

}
