/*
 * Button handler for the success dialog built by GiftRequestCallback: dismisses the dialog and
 * finishes the activity held by that callback.
 */
package unnamed;

import android.content.DialogInterface;

class RequestSuccessClickListener implements DialogInterface.OnClickListener {
    final GiftRequestCallback host;

    RequestSuccessClickListener(GiftRequestCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        host.activity.finish();
    }
}
