/*
 * Handles the OK button of the length-limit dialog and does nothing, so pressing OK only closes
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class EmojiLimitOkListener implements DialogInterface.OnClickListener {
    final EmojiClickListener listener;

    EmojiLimitOkListener(EmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
