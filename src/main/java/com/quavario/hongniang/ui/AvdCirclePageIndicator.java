/*
 * Draws a centred row of dots for the pages of a ViewPager: the current page in solid white, the
 * others in half-transparent white. setViewPager registers this view as the pager's page listener
 * and takes the starting page; onPageSelected then updates the page and redraws. For an
 * AdvViewPager the dot count comes from its real adapter, and selected pages arrive through that
 * pager's user-listener slot as real positions. The current page is kept across state saves.
 */
package com.quavario.hongniang.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import unnamed.SavedStateCreator;

/**
 * Circle page indicator: one dot per page, centred, the current one filled.
 */
public class AvdCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;
    /**
     * Dot radius in pixels, 3dp, fixed from the display density at construction.
     */
    private final float radius;

    public AvdCirclePageIndicator(Context context) {
        this(context, null);
    }

    public AvdCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        paintPage.setColor(0x88FFFFFF);
        paintSelected.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // Clears the listener on the old pager so that pager stops moving this indicator.
            viewPager.setOnPageChangeListener(null);
        }
        viewPager = pager;
        pager.setOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A looping AdvViewPager wraps its pages with a copy at each end; the dots count the real ones.
        PagerAdapter adapter = viewPager == null ? null : viewPager instanceof AdvViewPager
                ? AdvViewPager.getAdapter((AdvViewPager) viewPager) : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // A single page or none draws nothing.
        if (count <= 1) {
            return;
        }
        // Dot centres are three radii apart, which leaves one radius of space between dots. For
        // example, radius 3 px, 4 dots and width 100 give step 9 and a first centre at (100 - 27)
        // / 2 = 36.5, then 45.5, 54.5 and 63.5.
        float step = 3 * radius;
        float x = (getWidth() - (count - 1) * step) / 2.0f;
        float y = getHeight() / 2.0f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * step, y, radius, i == currentPage ? paintSelected : paintPage);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Stores the current page with the base state so it survives view recreation.
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPage = currentPage;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State this class did not make goes straight to the base class.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        currentPage = saved.currentPage;
        requestLayout();
    }

    /**
     * Parcelled state: the base view state, then the current page, read back in the same order.
     */
    public static class SavedState extends BaseSavedState {
        int currentPage;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, Object unused) {
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    }
}
