/*
 * Dialog confirm listener that starts an add-like request. It asks PersonDetailFragment for a
 * collection request of kind 1 with action "ADD" and passes an AddLikeTask, which later reads
 * requestType and source from this listener.
 */
package unnamed;

import android.content.DialogInterface;

class AddLikeDialogListener implements android.content.DialogInterface.OnClickListener {
    final PersonDetailFragment fragment;
    final int requestType;
    final String source;

    AddLikeDialogListener(PersonDetailFragment fragment, int requestType, String source) {
        this.fragment = fragment;
        this.requestType = requestType;
        this.source = source;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.sendCollectionRequest(1, requestType,
                "ADD", new AddLikeTask(this));
    }
}
