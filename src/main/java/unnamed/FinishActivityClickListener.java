/*
 * On any dialog button press, dismisses the dialog and then finishes the activity every time, with
 * no flag to check.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    FinishActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
