/*
 * Dialog button listener that sends the block request again through
 * PersonDetailFragment.sendBlockRequest each time its button is clicked.
 */
package unnamed;

import android.content.DialogInterface;

class RetryDialogListener implements android.content.DialogInterface.OnClickListener {
    final PersonDetailFragment fragment;

    RetryDialogListener(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.sendBlockRequest();
    }
}
