/*
 * Completion handler for a signature update. On errorCode 0 it writes the trimmed new signature
 * into the session's member, records the response's currentTimestamp as the last update time and
 * finishes the activity. An exception shows the session-error dialog and other responses show the
 * generic response dialog. A failure while handling shows an alert.
 */
package unnamed;

import com.quavario.hongniang.UpdateSignatureActivity;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class UpdateSignatureCallback implements FutureCallback<Response> {

    final UpdateSignatureActivity activity;
    final String newSignature;

    public UpdateSignatureCallback(UpdateSignatureActivity activity, String newSignature) {
        this.activity = activity;
        this.newSignature = newSignature;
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

                    // The local copy changes only after the server accepts the update. The value
                    // is trimmed here, so "  hi " is stored as "hi".
                    UserSession.getMember().signature = newSignature.trim();
                    UserSession.setLastUpdateTime(response.currentTimestamp);
                    activity.finish();

                } else {
                    ResponseDialogs.showResponseDialogWithCallback(activity, response, null, false, false, null);
                }
            }
        } catch (Exception err) {
            ResponseDialogs.showAlert(activity);
        }
    }

}
