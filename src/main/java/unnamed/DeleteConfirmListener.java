/*
 * Runs on the positive button of the delete dialog built by MomentDeleteClickListener, and deletes
 * that listener's moment through its fragment.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final MomentDeleteClickListener owner;

    DeleteConfirmListener(MomentDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.fragment.deleteMoment(owner.moment);
    }
}
