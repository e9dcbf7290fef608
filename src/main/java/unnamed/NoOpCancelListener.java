/*
 * Ignores dialog cancellation; onCancel has an empty body, so a cancel only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpCancelListener implements DialogInterface.OnCancelListener {
    NoOpCancelListener() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
