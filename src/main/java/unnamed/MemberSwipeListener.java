/*
 * Forwards a row's swipe events to the fragment. Starting to open hides the previously opened
 * row's remove view, and fully opening clears that record through updateFooterVisibility.
 */
package unnamed;

import com.daimajia.swipe.SwipeLayout;

class MemberSwipeListener extends SimpleSwipeListener {
    final MemberItemBinder binder;

    MemberSwipeListener(MemberItemBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        binder.fragment.onSwipeOpened(layout);
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        binder.fragment.updateFooterVisibility();
    }
}
