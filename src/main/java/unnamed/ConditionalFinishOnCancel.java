/*
 * When the dialog is cancelled, dismisses it and finishes the activity only if shouldFinish is
 * true; with false the cancel is simply ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

final class ConditionalFinishOnCancel implements DialogInterface.OnCancelListener {
    final boolean shouldFinish;
    final Activity activity;

    ConditionalFinishOnCancel(boolean shouldFinish, Activity activity) {
        this.shouldFinish = shouldFinish;
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.shouldFinish) {
            // Dismissing before finish keeps the dialog's window from outliving its activity.
            dialog.dismiss();
            this.activity.finish();
        }
    }
}
