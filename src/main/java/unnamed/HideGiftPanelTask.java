/*
 * Delayed task posted by GiftPanelTagClick when the picker closes. It hides the cached face
 * container of the same activity.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.GivingVPGiftActivity;

class HideGiftPanelTask implements Runnable {
	final GiftPanelTagClick parent;

	HideGiftPanelTask(GiftPanelTagClick parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		GivingVPGiftActivity.getFaceContainer(parent.activity).setVisibility(View.GONE);
	}
}
