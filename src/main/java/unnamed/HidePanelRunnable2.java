/*
 * Delayed task posted by InputTouchListener; when run it hides the fragment's cached emoji panel.
 */
package unnamed;

import android.view.View;

class HidePanelRunnable2 implements Runnable {
    final InputTouchListener touchListener;

    HidePanelRunnable2(InputTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        touchListener.fragment.emojiPanel.setVisibility(View.GONE);
    }

}
