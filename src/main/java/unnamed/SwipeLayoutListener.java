package unnamed;

import com.daimajia.swipe.SwipeLayout;

/**
 * Forwards menu events to the adapter, which tracks the single open menu.
 */
class SwipeLayoutListener extends bbm {
    final CommentAdapter adapter;

    SwipeLayoutListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(SwipeLayout layout) {
        adapter.setOpenedSwipe(layout);
    }

    @Override
    public void b(SwipeLayout layout) {
        adapter.clearOpenedSwipe();
    }
}
