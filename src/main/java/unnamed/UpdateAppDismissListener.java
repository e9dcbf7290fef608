/*
 * Button handler for the app-update dialog that dismisses the dialog and then finishes
 * UpdateAppActivity without starting any download.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.UpdateAppActivity;

public class UpdateAppDismissListener implements DialogInterface.OnClickListener {

    final UpdateAppActivity activity;

    public UpdateAppDismissListener(UpdateAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}
