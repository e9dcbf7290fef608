/*
 * Shows a horizontally scrolling tab bar bound to a ViewPager. setViewPager registers this view as
 * the pager's page-change listener and builds one HomeTabView per page from the adapter's titles,
 * plus icons when the adapter is an IconTabAdapter. Page changes call setCurrentItem, which moves
 * the pager, restyles the tabs and posts a scroll that brings the selected tab into view. Scroll
 * and page events are passed on to an optional outer listener, and tab clicks go to a
 * HomeTabClickListener that holds this view. setViewPager must be called before setCurrentItem or
 * populateTabs.
 */
package com.quavario.hongniang.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.quavario.hongniang.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeTabClickListener;
import unnamed.HomeTabView;
import unnamed.IconTabAdapter;
import unnamed.PageChangeListener;
import unnamed.ScrollToTabTask;
import unnamed.OnTabSelectedListener;
import unnamed.TabStrip;

public class CustomHomeTabPageIndicator extends HorizontalScrollView
		implements PageChangeListener {
	private static final CharSequence EMPTY_TITLE = "";
	/**
	 * The last posted scroll task, kept so it can be cancelled or posted again when the view
	 * leaves or rejoins a window.
	 */
	private Runnable pendingScroll;
	private ViewPager viewPager;
	private int selectedIndex;
	private final TabStrip tabContainer;
	/**
	 * Runs parallel to the children of tabContainer: addTab adds to both and populateTabs clears
	 * both, so index i is tab i in each.
	 */
	private List<HomeTabView> tabViews=new ArrayList<HomeTabView>();
	private OnTabSelectedListener tabReselectedListener;
	private ViewPager.OnPageChangeListener pageChangeListener;
	/**
	 * Recomputed on each measure pass: 40% of the width with more than two tabs, half the width
	 * with two, and -1 otherwise.
	 */
	private int tabMaxWidth;
	private final View.OnClickListener tabClickListener = new HomeTabClickListener(this);

	public CustomHomeTabPageIndicator(Context context) {
		this(context, null);
	}

	public CustomHomeTabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// The tabs live in this strip, the only child of the scroll view.
		this.tabContainer = new TabStrip(context,R.attr.vpiTabPageIndicatorStyle);
		addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public static ViewPager getViewPager(CustomHomeTabPageIndicator indicator) {
		return indicator.viewPager;
	}

	public static Runnable setPendingScroll(CustomHomeTabPageIndicator indicator, Runnable pendingScroll) {
		indicator.pendingScroll = pendingScroll;
		return pendingScroll;
	}

	public static OnTabSelectedListener getTabSelectedListener(CustomHomeTabPageIndicator indicator) {
		return indicator.tabReselectedListener;
	}

	public static int getMaxTabWidth(CustomHomeTabPageIndicator indicator) {
		return indicator.tabMaxWidth;
	}

	/**
	 * Cancels any scroll still pending so that only the latest one runs, and posts the new one so
	 * it runs after the current layout pass.
	 */
	private void scrollToTab(int position) {
		View tabView = tabContainer.getChildAt(position);
		if (pendingScroll != null) {
			removeCallbacks(pendingScroll);
		}
		pendingScroll = new ScrollToTabTask(this, tabView);
		post(pendingScroll);
	}

	/**
	 * index is stored on the tab view; the icon, when it is not 0, is drawn to the left of the
	 * title.
	 */
	private void addTab(int index, CharSequence title, int iconResId) {
		HomeTabView tabView = new HomeTabView(this, getContext());
		HomeTabView.setIndex(tabView, index);
		tabView.setFocusable(true);
		tabView.setOnClickListener(this.tabClickListener);
		tabView.setText(title);
		tabView.setTextSize(12);
		tabView.setTextColor(getContext().getResources().getColor(R.color.main_bg_color));
		tabView.setTypeface(tabView.getTypeface(), Typeface.NORMAL);
		tabView.setPadding(0, 5, 0, 20);
		if (iconResId != 0) {
			tabView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
		}
		// A width of 0, a height of -1 (match parent) and a weight of 1 make the tabs share the
		// strip's width equally.
		tabContainer.addView(tabView, new LinearLayout.LayoutParams(0, -1, 1.0F));
		tabViews.add(tabView);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Posts again any scroll that was queued while the view was detached.
		if (this.pendingScroll != null) {
			post(this.pendingScroll);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (this.pendingScroll != null)
			removeCallbacks(this.pendingScroll);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = View.MeasureSpec.getMode(widthMeasureSpec);
		// Only an exact width makes the strip stretch to fill the viewport.
		boolean fillViewport = mode == MeasureSpec.EXACTLY;
		setFillViewport(fillViewport);
		int count = this.tabContainer.getChildCount();
		if ((count > 1)
				&& ((mode == MeasureSpec.EXACTLY) || (mode == MeasureSpec.AT_MOST))) {
			// At a width of 1080 pixels, four tabs give a tabMaxWidth of 432, and two tabs give
			// 540.
			if (count > 2) {
				this.tabMaxWidth = ((int) (0.4F * MeasureSpec.getSize(widthMeasureSpec)));
				} else {
				this.tabMaxWidth = (MeasureSpec.getSize(widthMeasureSpec) / 2);
			}
		} else {
			this.tabMaxWidth = -1;
		}
		int measuredWidth = getMeasuredWidth();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int afterMeasuredWidth = getMeasuredWidth();
		// When the strip fills the viewport and the width changed in this pass, the current tab is
		// selected again so its scroll position follows the new width.
		if ((fillViewport) && (measuredWidth != afterMeasuredWidth))
			setCurrentItem(this.selectedIndex);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (this.pageChangeListener != null)
			this.pageChangeListener.onPageScrollStateChanged(state);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (this.pageChangeListener != null)
			this.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		// The tabs follow the page change before the outer listener is told about it.
		setCurrentItem(position);
		if (this.pageChangeListener != null)
			this.pageChangeListener.onPageSelected(position);
	}

	/**
	 * Rebuilds every tab from the bound pager's adapter, so the pager must already be set.
	 */
	public void populateTabs() {
		this.tabContainer.removeAllViews();
		this.tabViews.clear();
		PagerAdapter pagerAdapter=this.viewPager.getAdapter();
		IconTabAdapter iconAdapter=null;
		if (pagerAdapter instanceof IconTabAdapter){
			iconAdapter = (IconTabAdapter) pagerAdapter;
		}
		int count = pagerAdapter.getCount();
		for (int i = 0; i < count; i++) {
			CharSequence title = pagerAdapter.getPageTitle(i);
			if (title == null){
				// A null page title becomes an empty title.
				title = EMPTY_TITLE;
			}
			addTab(i, title, iconAdapter != null ? iconAdapter
					.getTabIconRes(i) : 0);
		}
		if (this.selectedIndex > count){
			this.selectedIndex = (count - 1);
		}
		// Applies the stored selection to the rebuilt tabs and moves the pager to it.
		setCurrentItem(this.selectedIndex);
		requestLayout();
	}

	/**
	 * The selected tab gets 16-point bold text in the primary dark colour; all the others get
	 * 12-point normal text in the main background colour.
	 */
	public void setCurrentItem(int position) {
		if (this.viewPager == null)
			throw new IllegalStateException("ViewPager has not been bound.");
		this.selectedIndex = position;
		this.viewPager.setCurrentItem(position);
		int i=0;
		// i counts every slot, null ones included, so the styling stays aligned with page
		// positions.
		for(HomeTabView htb:this.tabViews){
			if(htb!=null){
				if(position==i){
					htb.setTextSize(16);
					htb.setTypeface(htb.getTypeface(), Typeface.BOLD);
					htb.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
				} else{
					htb.setTextSize(12);
					htb.setTypeface(Typeface.create(htb.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
					htb.setTextColor(getContext().getResources().getColor(R.color.main_bg_color));
				}
			}
			i+=1;
		}
		int size = this.tabContainer.getChildCount();
		// Marks only the child at position as selected and scrolls to it; a position past the end
		// selects nothing and scrolls nowhere.
		for (int j = 0; j < size; j++) {
			View child = this.tabContainer.getChildAt(j);
			boolean selected = j == position;
			child.setSelected(selected);
			if (selected)
				scrollToTab(position);
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	public void setOnTabReselectedListener(OnTabSelectedListener listener) {
		this.tabReselectedListener = listener;
	}

	public void setViewPager(ViewPager viewPager) {
		// Rebinding the same pager does nothing, so the tabs are not rebuilt.
		if (this.viewPager != viewPager) {
			if (this.viewPager != null){
				// Detaches from the old pager first, so it stops sending events here.
				this.viewPager.setOnPageChangeListener(null);
			}
			PagerAdapter adapter = viewPager.getAdapter();
			// Thrown before viewPager is reassigned.
			if (adapter == null)
				throw new IllegalStateException(
						"ViewPager does not have adapter instance.");
			this.viewPager = viewPager;
			viewPager.setOnPageChangeListener(this);
			populateTabs();
		}
	}
}
