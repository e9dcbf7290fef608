/*
 * Wraps its adapter in LoopPagerAdapter and shifts indexes by one whenever the real adapter has
 * more than one page. It also advances pages by itself on a main-thread Handler. setAdapter stores
 * the real adapter, which the index shift, the scroll task and the indicators all read. Page
 * events go to one dispatcher registered with the base pager, which forwards them to both the user
 * listener and the indicator listener, so setting one never drops the other. startAutoScroll
 * begins a self-reposting task; stopAutoScroll or leaving the window ends it.
 */
package com.quavario.hongniang.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import unnamed.LoopPageChangeListener;
import unnamed.LoopPagerAdapter;

/**
 * Ad pager that loops (LoopPagerAdapter adds a copy at each end) and scrolls by itself.
 * getCurrentItem/setCurrentItem use real page indexes.
 */
public class AdvViewPager extends ViewPager {
    /**
     * Delay in milliseconds between automatic advances, and before the first one.
     */
    private static final long SCROLL_INTERVAL = 4000;

    /**
     * Each run of scrollTask checks this flag, so clearing it ends the repost chain even when a
     * run is already queued.
     */
    public boolean isAutoScrolling = false;
    private boolean switching = false;
    private PagerAdapter realAdapter;
    private OnPageChangeListener userListener;
    private OnPageChangeListener indicatorListener;
    /**
     * The only listener handed to the base pager; it forwards every event to both slots, so each
     * slot can be set or cleared on its own.
     */
    private final OnPageChangeListener dispatcher = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            if (userListener != null) userListener.onPageScrolled(position, offset, offsetPixels);
            if (indicatorListener != null) indicatorListener.onPageScrolled(position, offset, offsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            if (userListener != null) userListener.onPageSelected(position);
            if (indicatorListener != null) indicatorListener.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (userListener != null) userListener.onPageScrollStateChanged(state);
            if (indicatorListener != null) indicatorListener.onPageScrollStateChanged(state);
        }
    };
    private final Handler handler = new Handler();
    /**
     * Advances one real page, then reposts itself. For example, real item 2 becomes
     * setCurrentItem(3), which is base item 4. With one page or none it skips the advance but
     * keeps reposting while auto-scrolling is on.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!isAutoScrolling) return;
            if (realAdapter != null && realAdapter.getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            handler.postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public AdvViewPager(Context context) {
        super(context);
    }

    public AdvViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static PagerAdapter getAdapter(AdvViewPager pager) {
        return pager.realAdapter;
    }

    public static void setSwitching(AdvViewPager pager, boolean value) {
        pager.switching = value;
    }

    public static boolean isSwitching(AdvViewPager pager) {
        return pager.switching;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        realAdapter = adapter;
        super.setAdapter(adapter == null ? null : new LoopPagerAdapter(this, adapter));
        if (adapter != null && adapter.getCount() > 1) {
            // Base index 0 holds an end copy, so the pager starts on base index 1, the first real
            // page.
            super.setCurrentItem(1, false);
        }
    }

    /** The user's listener gets real positions; the indicator gets the looped ones. */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        userListener = listener == null ? null : new LoopPageChangeListener(this, listener);
        super.setOnPageChangeListener(dispatcher);
    }

    void setIndicatorListener(OnPageChangeListener listener) {
        indicatorListener = listener;
        super.setOnPageChangeListener(dispatcher);
    }

    /** Real index; -1 or count while showing an end copy. */
    @Override
    public int getCurrentItem() {
        // With one page or none, no shift applies and base and real indexes are the same.
        if (realAdapter == null || realAdapter.getCount() <= 1) return super.getCurrentItem();
        return super.getCurrentItem() - 1;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (realAdapter == null || realAdapter.getCount() <= 1) {
            super.setCurrentItem(item, smoothScroll);
        } else {
            // Real item 0 maps to base item 1; real 2 becomes base 3.
            super.setCurrentItem(item + 1, smoothScroll);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void startAutoScroll() {
        isAutoScrolling = true;
        // Removing first keeps repeated starts from queueing two chains, which would advance twice
        // per interval.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, SCROLL_INTERVAL);
    }

    public void stopAutoScroll() {
        isAutoScrolling = false;
        handler.removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the queued task so the handler stops holding this view once it leaves the window.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
