/*
 * Posted 200 ms after GiftInputToggleListener opens the emoji panel; toggles the soft keyboard
 * through the listener activity's input method service, whatever state the keyboard is in.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final GiftInputToggleListener host;

    ShowKeyboardRunnable(GiftInputToggleListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) host.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
