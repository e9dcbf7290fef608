/*
 * Delayed task posted by GiftPanelTouchListener2 that hides the activity's face container. It
 * relies on that container having been cached already.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.GivingVPGiftActivity;

class HideGiftPanelDelayedTask implements Runnable {
	final GiftPanelTouchListener2 parent;

	HideGiftPanelDelayedTask(GiftPanelTouchListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		GivingVPGiftActivity.getFaceContainer(parent.activity).setVisibility(View.GONE);
	}
}
