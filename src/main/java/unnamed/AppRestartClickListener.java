/*
 * Handles a dialog button press. Status code 1000 logs the user out through the Application; any
 * other code dismisses the dialog and finishes the activity only when shouldFinish is true.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.quavario.hongniang.Application;

final class AppRestartClickListener implements DialogInterface.OnClickListener {
    final int statusCode;
    final Activity activity;
    final boolean shouldFinish;

    AppRestartClickListener(int statusCode, Activity activity, boolean shouldFinish) {
        this.statusCode = statusCode;
        this.activity = activity;
        this.shouldFinish = shouldFinish;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The 1000 check comes first, so shouldFinish is ignored for that code, and any other code
        // with shouldFinish false does nothing here.
        if (this.statusCode == 1000) {
            ((Application) this.activity.getApplication()).logout();
        } else if (this.shouldFinish) {
            dialog.dismiss();
            this.activity.finish();
        }
    }
}
