/*
 * Forwards both the start and the end of a row's opening to CommentAdapter.setOpenedSwipe. Another
 * row's menu is therefore hidden as soon as this one begins to open.
 */
package unnamed;

import com.daimajia.swipe.SwipeLayout;

class SwipeLayoutListener extends SimpleSwipeListener {
    final CommentAdapter adapter;

    SwipeLayoutListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        adapter.setOpenedSwipe(layout);
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        adapter.setOpenedSwipe(layout);
    }
}
