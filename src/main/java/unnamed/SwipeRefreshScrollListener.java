/*
 * Enables the SwipeRefreshLayout only while its list is empty or scrolled to the very top. A
 * downward drag elsewhere then scrolls the list instead of starting a refresh.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;

final class SwipeRefreshScrollListener implements AbsListView.OnScrollListener {
    final SwipeRefreshLayout swipeLayout;

    SwipeRefreshScrollListener(SwipeRefreshLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean enabled = false;
        if (view.getChildCount() == 0) {
            enabled = true;
        } else if (firstVisibleItem == 0 && view.getChildAt(0).getTop() >= 0) {
            enabled = true;
        }
        swipeLayout.setEnabled(enabled);
    }

    public void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
