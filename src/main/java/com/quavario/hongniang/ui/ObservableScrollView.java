/*
 * Passes each scroll offset change on to one optional listener, together with the view itself and
 * the old offsets.
 */
package com.quavario.hongniang.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.ScrollListener;

/**
 * ScrollView that reports its scroll position changes to a ScrollListener.
 */
public class ObservableScrollView extends ScrollView {
    private ScrollListener scrollViewListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // A missing listener is allowed; scroll changes are then simply not reported.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
