/*
 * Drives a SwipeLayout's drags through ViewDragHelper. The clamps keep the surface view, or a
 * bottom view, inside one drag-distance band along the current edge and pin it on the other axis.
 * When a dragged view moves, PullOut mode shifts the other view with it. Other modes lay the
 * bottom view back at its rest rect while the surface takes the drag. Reveal and swipe events
 * follow each move. Capture records whether the layout was closed, and release hands that flag and
 * the velocities to the layout.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.SwipeLayout.DragEdge;
import com.daimajia.swipe.SwipeLayout.ShowMode;
import com.daimajia.swipe.SwipeLayout.Status;
import com.daimajia.swipe.SwipeLayout.SwipeListener;

public class SwipeDragCallback extends ViewDragHelper.Callback {

    /**
     * Starts true and is rewritten on each successful capture, so a release always sees the state
     * from the start of its own drag.
     */
    boolean wasClosed = true;
    final SwipeLayout swipeLayout;

    public SwipeDragCallback(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        if (child == swipeLayout.getSurfaceView()) {
            switch (swipeLayout.getDragEdge()) {
                case Left:
                    // Left: the surface's left stays between the padding and the padding plus
                    // the drag distance. With padding 16 and distance 200, 300 becomes 216 and 5 becomes 16.
                    if (left < swipeLayout.getPaddingLeft()) return swipeLayout.getPaddingLeft();
                    if (left > swipeLayout.getPaddingLeft() + swipeLayout.getDragDistance())
                        return swipeLayout.getPaddingLeft() + swipeLayout.getDragDistance();
                    break;
                case Right:
                    // Right mirrors Left: the band runs from the padding minus the drag distance up to
                    // the padding.
                    if (left > swipeLayout.getPaddingLeft()) return swipeLayout.getPaddingLeft();
                    if (left < swipeLayout.getPaddingLeft() - swipeLayout.getDragDistance())
                        return swipeLayout.getPaddingLeft() - swipeLayout.getDragDistance();
                    break;
                // Vertical edges pin the surface horizontally at the left padding.
                case Top:
                case Bottom:
                    return swipeLayout.getPaddingLeft();
            }
        } else if (swipeLayout.getCurrentBottomView() == child) {
            switch (swipeLayout.getDragEdge()) {
                case Left:
                    // The bottom view's left may not pass the left padding, so with padding 0 a
                    // proposed 40 becomes 0.
                    if (swipeLayout.getShowMode() == ShowMode.PullOut) {
                        if (left > swipeLayout.getPaddingLeft()) {
                            return swipeLayout.getPaddingLeft();
                        }
                    }
                    break;
                case Right:
                    if (swipeLayout.getShowMode() == ShowMode.PullOut) {
                        // In PullOut the bottom view's left stays at or above width minus
                        // the drag distance, e.g. width 720 and distance 200 keeps it at 520 or more.
                        if (left < swipeLayout.getMeasuredWidth() - swipeLayout.getDragDistance())
                            return swipeLayout.getMeasuredWidth() - swipeLayout.getDragDistance();
                    }
                    break;
                case Top:
                case Bottom:
                    return swipeLayout.getPaddingLeft();
            }
        }
        // Reached for children that were not clamped and for values already inside the band.
        return left;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Top edge: the surface's top stays between the top padding and the padding plus the drag
        // distance. With padding 0 and distance 150, 200 becomes 150 and -10 becomes 0.
        if (child == swipeLayout.getSurfaceView()) {
            switch (swipeLayout.getDragEdge()) {
                case Top:
                    if (top < swipeLayout.getPaddingTop())
                        return swipeLayout.getPaddingTop();
                    if (top > swipeLayout.getPaddingTop() + swipeLayout.getDragDistance())
                        return swipeLayout.getPaddingTop() + swipeLayout.getDragDistance();
                    break;
                // Bottom edge mirrors Top, with the band running from the padding minus the
                // distance up to the padding.
                case Bottom:
                    if (top < swipeLayout.getPaddingTop() - swipeLayout.getDragDistance())
                        return swipeLayout.getPaddingTop() - swipeLayout.getDragDistance();
                    if (top > swipeLayout.getPaddingTop())
                        return swipeLayout.getPaddingTop();
                    break;
                // Horizontal edges pin the surface vertically at the top padding.
                case Right:
                case Left:
                    return swipeLayout.getPaddingTop();
            }
        } else {
            // Unlike the horizontal clamp, this branch applies to every child other than the
            // surface, not only the current bottom view.
            View surfaceView = swipeLayout.getSurfaceView();
            // With no surface view, its top counts as 0.
            int surfaceViewTop = surfaceView == null ? 0 : surfaceView.getTop();
            switch (swipeLayout.getDragEdge()) {
                case Top:
                    if (swipeLayout.getShowMode() == ShowMode.PullOut) {
                        if (top > swipeLayout.getPaddingTop()) {
                            return swipeLayout.getPaddingTop();
                        }
                    } else {
                        // The test uses the surface's top plus dy, not the proposed top, so the
                        // bottom view is held only when the surface would leave its band. With
                        // padding 0, distance 150, surface top 140 and dy 20, 160 exceeds 150 and
                        // 150 is returned.
                        if (surfaceViewTop + dy < swipeLayout.getPaddingTop())
                            return swipeLayout.getPaddingTop();
                        if (surfaceViewTop + dy > swipeLayout.getPaddingTop() + swipeLayout.getDragDistance())
                            return swipeLayout.getPaddingTop() + swipeLayout.getDragDistance();
                    }
                    break;
                case Bottom:
                    if (swipeLayout.getShowMode() == ShowMode.PullOut) {
                        // The bottom view's top stays at or below the measured height minus the
                        // distance, so height 400 and distance 150 keep it at 250 or more.
                        if (top < swipeLayout.getMeasuredHeight() - swipeLayout.getDragDistance())
                            return swipeLayout.getMeasuredHeight() - swipeLayout.getDragDistance();
                    } else {
                        // Here the comparisons include equality, so a surface landing exactly on
                        // either end also returns that end.
                        if (surfaceViewTop + dy >= swipeLayout.getPaddingTop())
                            return swipeLayout.getPaddingTop();
                        if (surfaceViewTop + dy <= swipeLayout.getPaddingTop() - swipeLayout.getDragDistance())
                            return swipeLayout.getPaddingTop() - swipeLayout.getDragDistance();
                    }
                    break;
                case Right:
                case Left:
                    return swipeLayout.getPaddingTop();
            }
        }
        return top;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        // Both axes report the layout's drag distance for any child. ViewDragHelper also uses this
        // range when timing a settle.
        return swipeLayout.getDragDistance();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return swipeLayout.getDragDistance();
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        // Listeners hear the release first. Then processHandRelease gets the velocities and the
        // wasClosed value recorded at capture.
        super.onViewReleased(releasedChild, xvel, yvel);
        for (SwipeListener l : SwipeLayout.getSwipeListeners(swipeLayout)) {
            l.onHandRelease(swipeLayout, xvel, yvel);
        }

        swipeLayout.processHandRelease(xvel, yvel, wasClosed);
        swipeLayout.invalidate();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // The surface bounds are read here, before the bottom-view branch relays anything, and
        // these values go to the reveal and swipe events.
        View surfaceView = swipeLayout.getSurfaceView();
        // Without a surface view, nothing moves and no events are sent.
        if (surfaceView == null) return;
        View currentBottomView = swipeLayout.getCurrentBottomView();
        int evLeft = surfaceView.getLeft(),
				evRight = surfaceView.getRight(),
				evTop = surfaceView.getTop(),
				evBottom = surfaceView.getBottom();

        if (changedView == surfaceView) {
            // When the surface is dragged in PullOut, the current bottom view shifts by dx for
            // horizontal edges or by dy for vertical ones, so the two move together. Other modes
            // leave it in place.
            if (swipeLayout.getShowMode()== ShowMode.PullOut && currentBottomView != null) {
                if (swipeLayout.getDragEdge()== DragEdge.Left || swipeLayout.getDragEdge()== DragEdge.Right)
                    currentBottomView.offsetLeftAndRight(dx);
                else
                    currentBottomView.offsetTopAndBottom(dy);
            }
        } else if (swipeLayout.getBottomViews().contains(changedView)) {

            // A dragged bottom view in PullOut shifts the surface by both dx and dy.
            if (swipeLayout.getShowMode()== ShowMode.PullOut) {
                surfaceView.offsetLeftAndRight(dx);
                surfaceView.offsetTopAndBottom(dy);
            } else {
                // Outside PullOut the bottom view is put back at the rect from computeBottomLayDown. The
                // drag is then passed to the surface, which may not cross the padding on the
                // closed side, and keeps the layout's measured size.
                Rect rect = SwipeLayout.computeBottomLayDown(swipeLayout, swipeLayout.getDragEdge());
                if (currentBottomView != null) {
                    currentBottomView.layout(rect.left, rect.top, rect.right, rect.bottom);
                }
                // Example: Left edge, padding 0, surface left 10, dx -30 gives -20, which is
                // raised to 0.
                int newLeft = surfaceView.getLeft() + dx, newTop = surfaceView.getTop() + dy;
                if (swipeLayout.getDragEdge() == DragEdge.Left && newLeft < swipeLayout.getPaddingLeft())
                    newLeft = swipeLayout.getPaddingLeft();
                else if (swipeLayout.getDragEdge() == DragEdge.Right && newLeft > swipeLayout.getPaddingLeft())
                    newLeft = swipeLayout.getPaddingLeft();
                else if (swipeLayout.getDragEdge() == DragEdge.Top && newTop < swipeLayout.getPaddingTop())
                    newTop = swipeLayout.getPaddingTop();
                else if (swipeLayout.getDragEdge() == DragEdge.Bottom && newTop > swipeLayout.getPaddingTop())
                    newTop = swipeLayout.getPaddingTop();
                surfaceView.layout(newLeft, newTop, newLeft + swipeLayout.getMeasuredWidth(), newTop + swipeLayout.getMeasuredHeight());
            }
        }

        // Events go out on every move of either captured view, carrying that move's dx and dy.
        swipeLayout.dispatchRevealEvent(evLeft, evTop, evRight, evBottom);
        swipeLayout.dispatchSwipeEvent(evLeft, evTop, dx, dy);
        swipeLayout.invalidate();
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Only the surface or one of the bottom views can be dragged. Capturing one records
        // whether the layout is closed at that moment.
        boolean result = child == swipeLayout.getSurfaceView() || swipeLayout.getBottomViews().contains(child);
        if (result) {
            wasClosed = swipeLayout.getOpenStatus() == Status.Close;
        }
        return result;
    }

}
