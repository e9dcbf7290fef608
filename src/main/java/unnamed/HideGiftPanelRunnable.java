package unnamed;

import com.quavario.hongniang.AskforVPGiftActivity;

class HideGiftPanelRunnable implements Runnable {
    final GiftInputToggleListener host;

    HideGiftPanelRunnable(GiftInputToggleListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        // 8 is View.GONE. The listener caches the frame before posting this.
        AskforVPGiftActivity.getContentFrame(host.activity).setVisibility(8);
    }
}
