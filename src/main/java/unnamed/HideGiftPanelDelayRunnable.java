package unnamed;

import android.view.View;

import com.quavario.hongniang.AskforVPGiftActivity;

class HideGiftPanelDelayRunnable implements Runnable {
    final GiftPanelTouchListener host;

    HideGiftPanelDelayRunnable(GiftPanelTouchListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        // The frame was cached by the touch listener before posting.
        AskforVPGiftActivity.getContentFrame(host.activity).setVisibility(View.GONE);
    }
}
