/*
 * Dialog button handler for the phone rebinding screen that dismisses the dialog and finishes
 * UpdateBindingTelActivity without setting a result code.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.UpdateBindingTelActivity;

public class UpdateBindingTelDismissListener implements DialogInterface.OnClickListener {

    final UpdateBindingTelActivity activity;

    public UpdateBindingTelDismissListener(UpdateBindingTelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}
