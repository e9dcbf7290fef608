/*
 * Receives the result of the gift request as a FutureCallback. onCompleted casts the result to
 * Response and passes it to handleResult, which dismisses the progress dialog and then shows a
 * session error, a success dialog whose button finishes the activity, or the generic response
 * dialog. Any exception thrown while doing this is caught and dropped.
 */
package unnamed;

import android.app.AlertDialog;

import com.quavario.hongniang.AskforVPGiftActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class GiftRequestCallback implements FutureCallback {
    final AskforVPGiftActivity activity;

    public GiftRequestCallback(AskforVPGiftActivity activity) {
        this.activity = activity;
    }

    public void handleResult(Exception exception, Response result) {
        try {
            activity.dismissProgressDialog();
            if (this == null) {
                return;
            }

            if (exception != null) {
                ResponseDialogs.showSessionErrorDialog(activity);
            } else if ((result.payload != null) && (result.errorCode == 0)) {
                new AlertDialog.Builder(activity).setTitle("成功").setMessage("发送请求成功。").setPositiveButton(activity.getString(R.string.yes), new RequestSuccessClickListener(this)).create().show();
            } else {
                ResponseDialogs.showResponseDialogWithCallback(activity, result, null, false, false, null);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onCompleted(Exception exception, Object result) {
        // The result must be a Response or null; any other type throws ClassCastException here,
        // outside handleResult's catch.
        handleResult(exception, (Response) result);
    }
}
