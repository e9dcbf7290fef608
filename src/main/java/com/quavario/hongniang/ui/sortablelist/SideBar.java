/*
 * Draws the 27 SECTIONS entries top to bottom in equal slots and maps touches onto them.
 * onTouchEvent turns the touch Y into a slot index. Only when that index changes to a valid one
 * does it record it in selected, call the listener and show the letter in the overlay. Lifting or
 * cancelling clears selected and hides the overlay, and onDraw paints the selected letter red and
 * the rest gray.
 */
package com.quavario.hongniang.ui.sortablelist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import unnamed.SideBarListener;

/**
 * The A to Z (and #) index strip beside a sortable list. Touching a letter tells the listener
 * and shows the letter in the overlay text view until the finger lifts.
 */
public class SideBar extends View {
    public static final String[] SECTIONS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SideBarListener listener;
    private TextView overlay;
    /**
     * -1 means no letter is held and matches no slot.
     */
    private int selected = -1;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnTouchingLetterChangedListener(SideBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float slot = (float) getHeight() / SECTIONS.length;
        // Example: height 540 gives slot 20, and width 30 gives text size min(16, 24) = 16.
        paint.setTextSize(Math.min(slot * 0.8f, width * 0.8f));
        for (int i = 0; i < SECTIONS.length; i++) {
            paint.setColor(i == selected ? Color.RED : Color.GRAY);
            float x = (width - paint.measureText(SECTIONS[i])) / 2;
            // The baseline sits a fifth of a slot above the slot's bottom; with slot 20 the first
            // letter is drawn at y = 16.
            canvas.drawText(SECTIONS[i], x, slot * (i + 1) - slot * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: Y 250 on height 540 gives 250/540*27 = 12.5, cast to 12, "M". A touch just
        // above the top also truncates to 0, while Y at or past the height gives an index that is
        // ignored.
        int index = (int) (event.getY() / getHeight() * SECTIONS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            selected = -1;
            if (overlay != null) {
                overlay.setVisibility(View.INVISIBLE);
            }
        } else if (index != selected && index >= 0 && index < SECTIONS.length) {
            // Moving within the same slot does not notify again.
            selected = index;
            if (listener != null) {
                listener.onSectionSelected(SECTIONS[index]);
            }
            if (overlay != null) {
                overlay.setText(SECTIONS[index]);
                overlay.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Returning true keeps the move and up events of the gesture coming here.
        return true;
    }
}
