/*
 * Handles the OK button of the no-network dialog from BaseDialogActivity.onCreate: dismisses the
 * dialog and finishes the activity, just as cancelling does.
 */
package unnamed;

import android.content.DialogInterface;

class NetworkDialogOkListener implements DialogInterface.OnClickListener {
    final BaseDialogActivity activity;

    NetworkDialogOkListener(BaseDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
