/*
 * Delayed step of PanelHideClickListener that sets the fragment's emoji panel to GONE.
 */
package unnamed;

import android.view.View;

class PanelHideRunnable implements Runnable {

    final PanelHideClickListener listener;

    PanelHideRunnable(PanelHideClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.emojiPanel.setVisibility(View.GONE);
    }
}
