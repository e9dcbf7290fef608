/*
 * When the no-network dialog from BaseDialogActivity.onCreate is cancelled, dismisses it and
 * finishes the activity, just as its OK button does.
 */
package unnamed;

import android.content.DialogInterface;

class NetworkDialogCancelListener implements DialogInterface.OnCancelListener {
    final BaseDialogActivity activity;

    NetworkDialogCancelListener(BaseDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
