/*
 * Cancel listener for the app-update dialog that finishes UpdateAppActivity, so backing out of the
 * dialog also closes the screen behind it.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.UpdateAppActivity;

public class UpdateAppCancelListener implements DialogInterface.OnCancelListener {

    final UpdateAppActivity activity;

    public UpdateAppCancelListener(UpdateAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }

}
