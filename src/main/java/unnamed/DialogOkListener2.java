/*
 * Handles the OK button of the success dialog built by SubmitCallback: it dismisses the dialog,
 * closes the compose activity and clears its sending flag.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.ReleaseMomentActivity;

class DialogOkListener2 implements DialogInterface.OnClickListener {
    final SubmitCallback  callback;

    DialogOkListener2(SubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.submitter.activity.finish();
        ReleaseMomentActivity.setSendEnabled(callback.submitter.activity, false);
    }
}
