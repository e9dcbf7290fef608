/*
 * When the dialog is cancelled, for example with the back button, dismisses it and finishes the
 * activity if shouldFinish is set; otherwise the cancel has no further effect.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

final class ConditionalFinishCancelListener implements DialogInterface.OnCancelListener {
    final boolean shouldFinish;
    final Activity activity;

    ConditionalFinishCancelListener(boolean shouldFinish, Activity activity) {
        this.shouldFinish = shouldFinish;
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.shouldFinish) {
            // The dialog is dismissed before finish so its window does not outlive the activity.
            dialog.dismiss();
            this.activity.finish();
        }
    }
}
