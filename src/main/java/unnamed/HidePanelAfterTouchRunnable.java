/*
 * Hides the activity's photo frame when run; PanelTouchListener posts it with a 200 ms delay after
 * a touch.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.ReleaseMomentActivity;

class HidePanelAfterTouchRunnable implements Runnable {
    final PanelTouchListener parent;

    HidePanelAfterTouchRunnable(PanelTouchListener parent) {
        this.parent = parent;
    }

    public void run() {
        ReleaseMomentActivity.getPhotoFrame(parent.activity).setVisibility(View.GONE);
    }
}
