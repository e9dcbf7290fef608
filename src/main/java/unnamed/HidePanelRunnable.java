/*
 * Posted by EmojiTouchListener with a 200 ms delay to hide the emoji panel frame cached on the
 * fragment.
 */
package unnamed;

import android.view.View;

class HidePanelRunnable implements Runnable {
    final EmojiTouchListener owner;

    HidePanelRunnable(EmojiTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.inputLayout.setVisibility(View.GONE);
    }
}
