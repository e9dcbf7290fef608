package unnamed;

import android.content.DialogInterface;

/**
 * Runs on the negative button: the filters stay as they are.
 */
class ResetNegativeListener implements DialogInterface.OnClickListener {

    final ResetFilterListener resetListener;

    ResetNegativeListener(ResetFilterListener resetListener) {
        this.resetListener = resetListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        dialogInterface.dismiss();
    }
}
