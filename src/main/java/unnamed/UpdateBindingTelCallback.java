/*
 * Completion handler for the request that changes the bound phone number. It closes the progress
 * dialog and shows the session-error dialog on an exception. On errorCode 0 it shows a success
 * dialog whose OK button runs UpdateBindingTelSuccessListener to set the result and close the
 * activity. Other responses are logged and shown in the generic response dialog, and exceptions
 * during handling become an alert.
 */
package unnamed;

import android.app.AlertDialog;

import com.quavario.hongniang.R;
import com.quavario.hongniang.UpdateBindingTelActivity;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class UpdateBindingTelCallback implements FutureCallback<Response> {

    final UpdateBindingTelActivity activity;

    public UpdateBindingTelCallback(UpdateBindingTelActivity activity) {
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

                    // Success is confirmed through a dialog, so the activity stays open until its
                    // OK button is pressed.
                    new AlertDialog.Builder(activity)
                            .setTitle("恭喜")
                            .setMessage("已成功更改绑定手机。")
                            .setPositiveButton(activity.getString(R.string.dlg_ok), new UpdateBindingTelSuccessListener(this))
                            .create()
                            .show();

                } else {
                    // The error code is logged under the tag "Error" before the generic dialog is
                    // shown.
                    Logger.log("Error", response.errorCode + "");
                    ResponseDialogs.showResponseDialogWithCallback(activity, response, null, false, false, null);
                }
            }
        } catch (Exception err) {
            ResponseDialogs.showAlert(activity);
        }
    }
}
