/*
 * Posted with a 200 ms delay by GiftInputToggleListener's show-tag branch; when run, it removes
 * the activity's cached emoji frame from the layout.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.AskforVPGiftActivity;

class HideGiftPanelRunnable implements Runnable {
    final GiftInputToggleListener host;

    HideGiftPanelRunnable(GiftInputToggleListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        // The listener caches the frame before posting this.
        AskforVPGiftActivity.getContentFrame(host.activity).setVisibility(View.GONE);
    }
}
