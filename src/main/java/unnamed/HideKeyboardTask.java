/*
 * Delayed task posted by GiftPanelTagClick after the picker opens. toggleSoftInput flips the soft
 * keyboard's current state rather than forcing it hidden.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTask implements Runnable {
	final GiftPanelTagClick parent;

	HideKeyboardTask(GiftPanelTagClick parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		InputMethodManager inputMethodManager = (InputMethodManager) parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
