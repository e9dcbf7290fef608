/*
 * Shows one tab per page of a ViewPager in a horizontally scrolling row and keeps the selected tab
 * and the pager's page in step both ways. setViewPager has to come first: it takes over the
 * pager's page listener, builds the tabs from the adapter's titles, and selects the remembered
 * index. setCurrentItem moves the pager, marks the matching tab selected, and posts a scroll that
 * centres that tab. Page events are passed on to the listener set with setOnPageChangeListener,
 * because the indicator itself holds the pager's listener. The static getters expose the pager,
 * the reselect listener and the tab width cap to other classes.
 */
package com.quavario.hongniang.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import unnamed.OnTabSelectedListener;
import unnamed.PageChangeListener;
import unnamed.TabPageClickListener;
import unnamed.TabView;

/**
 * Tab row kept in step with a ViewPager; the plain-styled sibling of CustomHomeTabPageIndicator.
 */
public class CustomTabPageIndicator extends HorizontalScrollView implements PageChangeListener {
    private ViewPager viewPager;
    private int selectedIndex;
    private final LinearLayout tabContainer;
    private OnTabSelectedListener tabSelectedListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Width cap for one tab in pixels, or -1 for no cap; recomputed on every measure.
     */
    private int maxTabWidth;
    /**
     * The centring scroll queued by the last setCurrentItem, kept so it can be cancelled.
     */
    private Runnable pendingScroll;
    private final View.OnClickListener tabClickListener = new TabPageClickListener(this);

    public CustomTabPageIndicator(Context context) {
        this(context, null);
    }

    public CustomTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static ViewPager getViewPager(CustomTabPageIndicator indicator) {
        return indicator.viewPager;
    }

    public static OnTabSelectedListener getTabSelectedListener(CustomTabPageIndicator indicator) {
        return indicator.tabSelectedListener;
    }

    public static int getMaxTabWidth(CustomTabPageIndicator indicator) {
        return indicator.maxTabWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // With an exact width, the tab row is stretched to fill it, so the weighted tabs share the
        // space.
        setFillViewport(mode == MeasureSpec.EXACTLY);
        int count = tabContainer.getChildCount();
        if (count > 1 && (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST)) {
            // The cap is 40% of the width for three or more tabs and half for exactly two. For
            // example, 1000 px and 5 tabs give 400.
            maxTabWidth = count > 2 ? (int) (0.4F * MeasureSpec.getSize(widthMeasureSpec))
                    : MeasureSpec.getSize(widthMeasureSpec) / 2;
        } else {
            maxTabWidth = -1;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a queued scroll so it cannot run after the view is detached.
        if (pendingScroll != null) removeCallbacks(pendingScroll);
    }

    /**
     * Rebuilds every tab from the pager's current adapter; it needs a bound pager, since viewPager
     * is read without a null check.
     */
    public void notifyDataSetChanged() {
        tabContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TabView tab = new TabView(this, getContext());
            TabView.setIndex(tab, i);
            tab.setFocusable(true);
            tab.setOnClickListener(tabClickListener);
            tab.setText(title == null ? "" : title);
            // Width 0 with weight 1 and full height, so the tabs share the row equally when it
            // fills the viewport.
            tabContainer.addView(tab, new LinearLayout.LayoutParams(0, -1, 1.0F));
        }
        // Keeps the selection in range after the page count shrinks; with no pages it becomes 0.
        if (selectedIndex >= count) selectedIndex = Math.max(0, count - 1);
        setCurrentItem(selectedIndex);
        requestLayout();
    }

    public void setCurrentItem(int position) {
        // Thrown before any state changes, so a call before setViewPager leaves the indicator as
        // it was.
        if (viewPager == null) throw new IllegalStateException("ViewPager has not been bound.");
        selectedIndex = position;
        viewPager.setCurrentItem(position);
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            final View child = tabContainer.getChildAt(i);
            child.setSelected(i == position);
            if (i == position) {
                if (pendingScroll != null) removeCallbacks(pendingScroll);
                // Posted rather than run now so it uses the tab's position after the pending
                // layout. It centres the tab: left 600 and width 200 in a 1000 px view scroll to
                // 600 - 400 = 200.
                pendingScroll = new Runnable() {
                    public void run() {
                        smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
                        pendingScroll = null;
                    }
                };
                post(pendingScroll);
            }
        }
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager == pager) return;
        // Releases the old pager's listener before taking over the new one.
        if (viewPager != null) viewPager.setOnPageChangeListener(null);
        if (pager.getAdapter() == null) throw new IllegalStateException("ViewPager does not have adapter instance.");
        viewPager = pager;
        pager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnTabReselectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (pageChangeListener != null) pageChangeListener.onPageScrolled(position, offset, offsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tabs in step with swipes; the pager call inside targets the page that was just
        // selected.
        setCurrentItem(position);
        if (pageChangeListener != null) pageChangeListener.onPageSelected(position);
    }
}
