/*
 * Confirm listener for lifting a block. It sends a collection request of kind 0 with the member's
 * id and action "REMOVE", and passes a RemoveBlockTask that reads requestType and source from this
 * listener.
 */
package unnamed;

import android.content.DialogInterface;

class RemoveBlockDialogListener implements android.content.DialogInterface.OnClickListener {
    final PersonDetailFragment fragment;
    final int requestType;
    final String source;

    RemoveBlockDialogListener(PersonDetailFragment fragment, int requestType, String source) {
        this.fragment = fragment;
        this.requestType = requestType;
        this.source = source;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


        fragment.sendCollectionRequest(0, fragment.member.memberId,
                "REMOVE", new RemoveBlockTask(this));
    }
}
