// Stand-in for the daimajia AndroidSwipeLayout library (not served by any registry): no-op listener base.
package com.daimajia.swipe;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

    public void onStartOpen(SwipeLayout layout) {}

    public void onOpen(SwipeLayout layout) {}

    public void onStartClose(SwipeLayout layout) {}

    public void onClose(SwipeLayout layout) {}

    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {}

    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {}
}
