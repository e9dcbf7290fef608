/*
 * Gives each SwipeListener callback an empty body, so a subclass can override only the events it
 * needs.
 */
package unnamed;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.SwipeLayout.SwipeListener;

public class SimpleSwipeListener implements SwipeListener {
    @Override
    public void onStartOpen(SwipeLayout layout) {

    }

    @Override
    public void onOpen(SwipeLayout layout) {

    }

    @Override
    public void onStartClose(SwipeLayout layout) {

    }

    @Override
    public void onClose(SwipeLayout layout) {

    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

    }

    /**
     * Receives the release velocities in pixels per second, passed on from
     * SwipeDragCallback.onViewReleased.
     */
    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

    }
}
