/*
 * Draws a centred row of short horizontal lines, one per real page of an AdvViewPager, with the
 * current one in solid white. It attaches through the pager's indicator slot, so it receives
 * looped positions and maps them back to real pages itself. pageCount reads the pager's real
 * adapter on every draw and selection, so a change in page count shows on the next redraw. The
 * current line survives state saves.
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

import unnamed.SavedStateCreator2;

/**
 * Line page indicator for the looping AdvViewPager: one short line per real page, centred, the
 * current one highlighted.
 */
public class CustomLinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paintUnselected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdvViewPager viewPager;
    private int currentPage;
    /**
     * Line length 12dp and gap 4dp, both in pixels; the stroke is 2dp thick.
     */
    private final float lineWidth;
    private final float gapWidth;

    public CustomLinePageIndicator(Context context) {
        this(context, null);
    }

    public CustomLinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        lineWidth = 12 * density;
        gapWidth = 4 * density;
        paintSelected.setStrokeWidth(2 * density);
        paintUnselected.setStrokeWidth(2 * density);
        paintSelected.setColor(Color.WHITE);
        paintUnselected.setColor(0x88FFFFFF);
    }

    public void setViewPager(AdvViewPager pager) {
        // Rebinding the same pager only redraws and leaves its listener in place.
        if (viewPager == pager) {
            invalidate();
            return;
        }
        if (viewPager != null) {
            viewPager.setIndicatorListener(null);
        }
        viewPager = pager;
        viewPager.setIndicatorListener(this);
        // getCurrentItem can be -1 while an end copy is showing, so the value is clamped to the
        // first line.
        currentPage = Math.max(0, pager.getCurrentItem());
        invalidate();
    }

    private int pageCount() {
        PagerAdapter adapter = viewPager == null ? null : AdvViewPager.getAdapter(viewPager);
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count <= 1) {
            return;
        }
        // Row width is count lines plus count - 1 gaps. For example, 3 pages at density 1 give 3 *
        // 16 - 4 = 44 px, and x centres that row.
        float width = count * (lineWidth + gapWidth) - gapWidth;
        // Vertical centre of the area inside the top and bottom padding.
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2.0f;
        float x = (getWidth() - width) / 2.0f;
        for (int i = 0; i < count; i++) {
            float x1 = x + i * (lineWidth + gapWidth);
            canvas.drawLine(x1, y, x1 + lineWidth, y, i == currentPage ? paintSelected : paintUnselected);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /** position is the looped one: 0 and count+1 are the end copies. */
    @Override
    public void onPageSelected(int position) {
        int count = pageCount();
        if (count <= 1) {
            currentPage = 0;
        } else {
            // Subtracts the leading copy, then wraps into 0..count-1, negatives included. With 3
            // pages, position 0 gives 2, position 4 gives 0, and position 2 gives 1.
            currentPage = ((position - 1) % count + count) % count;
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPage = currentPage;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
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
     * Parcelled state: the base view state, then the current line index, read back in the same
     * order.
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

        public static final Parcelable.Creator CREATOR = new SavedStateCreator2();
    }
}
