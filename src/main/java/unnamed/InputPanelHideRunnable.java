/*
 * Delayed step of InputPanelClickListener that hides the emoji panel through the listener's
 * fragment; that panel field must already be set.
 */
package unnamed;

import android.view.View;

class InputPanelHideRunnable implements Runnable {

        final InputPanelClickListener listener;

        InputPanelHideRunnable(InputPanelClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.fragment.emojiPanel.setVisibility(View.GONE);
        }
}
