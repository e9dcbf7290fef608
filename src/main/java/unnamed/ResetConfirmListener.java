/*
 * Positive-button handler of the reset confirmation dialog; it resets the owning fragment's
 * filters through the reset listener it holds.
 */
package unnamed;

import android.content.DialogInterface;

class ResetConfirmListener implements DialogInterface.OnClickListener {

    final ResetFilterListener resetListener;

    ResetConfirmListener(ResetFilterListener resetListener) {
        this.resetListener = resetListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        resetListener.fragment.resetFilters();
    }
}
