/*
 * A callback that receives a SwipeLayout and whether it is now open.
 */
package unnamed;

import com.daimajia.swipe.SwipeLayout;

public interface OnOpenStateListener {

    void onOpenStateChanged(SwipeLayout layout, boolean open);
}
