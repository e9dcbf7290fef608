/*
 * On any dialog button press, dismisses the dialog and finishes the activity when shouldFinish is
 * true, and does nothing when it is false.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

final class ConditionalFinishClickListener implements DialogInterface.OnClickListener {
    final boolean shouldFinish;
    final Activity activity;

    ConditionalFinishClickListener(boolean shouldFinish, Activity activity) {
        this.shouldFinish = shouldFinish;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.shouldFinish) {
            // Closing the dialog first keeps it from staying attached to an activity that is
            // finishing.
            dialog.dismiss();
            this.activity.finish();
        }
    }
}
