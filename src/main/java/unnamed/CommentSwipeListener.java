/*
 * Forwards swipe events to the adapter: when a row starts opening, its menu is recorded and
 * another row's menu is hidden, and when the open finishes the record is cleared.
 */
package unnamed;

import com.daimajia.swipe.SwipeLayout;

class CommentSwipeListener extends SimpleSwipeListener {
	final CommentAdapter2 adapter;

	CommentSwipeListener(CommentAdapter2 adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onStartOpen(SwipeLayout layout) {
		adapter.onSwipeOpened(layout);
	}

	@Override
	public void onOpen(SwipeLayout layout) {
		adapter.clearOpenLayout();
	}
}
