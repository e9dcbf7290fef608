/*
 * Dialog button handler for the URL-opening activity that dismisses the progress dialog and the
 * clicked dialog, then finishes the activity, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.OpenURLActivity;

public class OpenUrlDialogListener implements DialogInterface.OnClickListener {

    final OpenURLActivity activity;

    public OpenUrlDialogListener(OpenURLActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.dismissProgressDialog();
        dialog.dismiss();
        this.activity.finish();
    }
}
