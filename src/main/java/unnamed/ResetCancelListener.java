/*
 * Cancel handler for the reset confirmation dialog; it holds the reset listener but does nothing,
 * so cancelling leaves the filters unchanged.
 */
package unnamed;

import android.content.DialogInterface;

class ResetCancelListener implements DialogInterface.OnCancelListener {
    final ResetFilterListener resetListener;

    ResetCancelListener(ResetFilterListener resetListener) {
        this.resetListener = resetListener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }
}
