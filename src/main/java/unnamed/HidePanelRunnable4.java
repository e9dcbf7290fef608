/*
 * Hides the activity's photo frame when run; ToggleInputClickListener posts it 200 ms after
 * switching back to the keyboard.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.ReleaseMomentActivity;

class HidePanelRunnable4 implements Runnable {
    final ToggleInputClickListener parent;

    HidePanelRunnable4(ToggleInputClickListener parent) {
        this.parent = parent;
    }

    public void run() {
        ReleaseMomentActivity.getPhotoFrame(parent.activity).setVisibility(View.GONE);
    }
}
