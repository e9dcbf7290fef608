/*
 * Forwards every long click to SwipeLayout.performSurfaceLongClick, ignoring the clicked view, and
 * returns true so the long click counts as consumed.
 */
package unnamed;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

public class SwipeLongClickListener implements View.OnLongClickListener {

    final SwipeLayout swipeLayout;

    public SwipeLongClickListener(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public boolean onLongClick(View v) {
        SwipeLayout.performSurfaceLongClick(swipeLayout);
        return true;
    }
}
