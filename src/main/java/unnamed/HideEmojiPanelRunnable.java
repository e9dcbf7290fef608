/*
 * Delayed task posted by EmojiToggleClickListener; when run it hides the fragment's emoji panel
 * through the listener's fragment.
 */
package unnamed;

import android.view.View;

class HideEmojiPanelRunnable implements Runnable {
    final EmojiToggleClickListener clickListener;

    HideEmojiPanelRunnable(EmojiToggleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.fragment.emojiPanel.setVisibility(View.GONE);
    }

}
