/*
 * A callback that receives the SwipeLayout on which a swipe event happened.
 */
package unnamed;

import com.daimajia.swipe.SwipeLayout;

public interface OnSwipeEventListener {
    void onSwipeEvent(SwipeLayout layout);
}
