package unnamed;

import android.content.Context;

/**
 * The tracker used from API 8 on; it follows one pointer through multi-touch like
 * MultiTouchTracker.
 */
class TouchTrackerApi8 extends MultiTouchTracker {

    TouchTrackerApi8(Context context) {
        super(context);
    }
}
