/*
 * Receives the result of the moment upload started by SubmitMomentClickListener and turns it into
 * UI. The progress dialog is dismissed first. On success a confirmation is shown, and its OK
 * button closes the activity. Network errors, error codes and exceptions thrown while handling the
 * result show an error dialog and clear the sending flag so the user can submit again.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import com.quavario.hongniang.R;
import com.quavario.hongniang.ReleaseMomentActivity;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

 class SubmitCallback implements FutureCallback {
    /**
     * The listener that started the upload; its activity is the target of every UI call here.
     */
    final SubmitMomentClickListener submitter;

    SubmitCallback(SubmitMomentClickListener submitter) {
        this.submitter = submitter;
    }

    public void handleResult(Exception e, Response response) {
        submitter.activity.dismissProgressDialog();
        try {
            if (this == null) {
                ReleaseMomentActivity.setSendEnabled(submitter.activity, false);
            } else {
                if (e != null) {
                    ResponseDialogs.showSessionErrorDialog(submitter.activity);
                    ReleaseMomentActivity.setSendEnabled(submitter.activity, false);
                } else {
                    // A null response counts as a failure and is passed to showResponseDialog as
                    // null.
                    if (response != null && response.errorCode == 0) {
                        // The broadcast with ISFRESHDATE true is sent only when a member, event or
                        // category id is above 0: categoryId 5 sends it, while all three at 0 do
                        // not.
                        if (ReleaseMomentActivity.getMemberId(submitter.activity) > 0 || ReleaseMomentActivity.getEventId(submitter.activity) > 0 || ReleaseMomentActivity.getCategoryId(submitter.activity)>0) {
                            Intent intent = new Intent();
                            intent.setAction("com.quavario.action.MOMENT_ACTION");
                            intent.putExtra("ISFRESHDATE", true);
                            submitter.activity.sendBroadcast(intent);
                        }
                        // Temporary files are deleted only on success; the failure paths leave
                        // them in place.
                        ReleaseMomentActivity.deleteTempFiles(submitter.activity);
                        // The message text depends on whether a category id is set.
                        final String MESSAGE=ReleaseMomentActivity.getCategoryId(submitter.activity)>0?"\u8bdd\u9898\u53d1\u5e03\u6210\u529f!":"\u52a8\u6001\u53d1\u5e03\u6210\u529f!";
                        new AlertDialog.Builder(submitter.activity).setMessage(MESSAGE)
                                .setPositiveButton(R.string.text_ok,new DialogOkListener2(this))
                                .show();

                    } else {
                        ResponseDialogs.showResponseDialog(submitter.activity, response, null, false);
                        ReleaseMomentActivity.setSendEnabled(submitter.activity, false);
                    }
                }

            }
        } catch (Exception ex) {
            // Any exception thrown while broadcasting or showing dialogs ends here, with the
            // session error dialog and a cleared sending flag.
            ResponseDialogs.showSessionErrorDialog(submitter.activity);
            ReleaseMomentActivity.setSendEnabled(submitter.activity, false);
        }
    }

    @Override
    public void onCompleted(Exception e, Object result) {
        // The cast requires the future to yield a Response; any other type throws here, outside
        // the try in handleResult.
        handleResult(e, (Response)result);
    }
}
