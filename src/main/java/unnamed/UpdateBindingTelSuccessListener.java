/*
 * OK-button handler of the success dialog from UpdateBindingTelCallback. It sets result code
 * 10001, dismisses the dialog and finishes the activity, so a caller that started it for a result
 * gets 10001.
 */
package unnamed;

import android.content.DialogInterface;

class UpdateBindingTelSuccessListener implements DialogInterface.OnClickListener {

    final UpdateBindingTelCallback owner;

    UpdateBindingTelSuccessListener(UpdateBindingTelCallback updateBindingTelCallback) {
        owner = updateBindingTelCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.setResult(10001);
        dialog.dismiss();
        owner.activity.finish();
    }
}
