/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties the text when a touch is released over that icon. The icon comes from the right compound
 * drawable set on the view, or from a default resource if none is set. The view listens to its own
 * focus and text changes, and each change adds or removes that drawable through
 * setClearIconVisible.
 */
package com.quavario.hongniang.ui.sortablelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.quavario.hongniang.R;

public class ClearEditText extends EditText implements TextWatcher,
        View.OnFocusChangeListener {
    /**
     * Kept even while hidden so setClearIconVisible can put it back; its bounds are set once in
     * init.
     */
    private Drawable clearIconDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 of getCompoundDrawables is the right-hand slot, in the order left, top, right,
        // bottom.
        clearIconDrawable = getCompoundDrawables()[2];
        if (clearIconDrawable == null) {
            clearIconDrawable = getResources().getDrawable(
                    R.drawable.remove);
        }
        // setCompoundDrawables draws a drawable only within bounds it already has, so they are set
        // once here to the icon's intrinsic size.
        clearIconDrawable.setBounds(0, 0, clearIconDrawable.getIntrinsicWidth(),
                clearIconDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view is its own focus listener; a later setOnFocusChangeListener call elsewhere
        // would replace it, and the icon would stop following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(s.length() > 0);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right slot means the icon is showing, so taps there count only while it is
        // visible.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // a release inside the area of the right-hand icon clears the text
                boolean isClear;
                // The hit range is the icon's width just inside the right padding; for a width of
                // 300, right padding of 10 and an icon 24 wide, x must lie strictly between 266
                // and 290.
                isClear = (event.getX() > getWidth() - getPaddingRight() - clearIconDrawable.getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (isClear) {
                    // Emptying the text fires onTextChanged with length 0, which hides the icon
                    // again.
                    setText("");
                }
            }
        }

        // The event still reaches EditText, so cursor placement and focus work as usual.
        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        // The other three slots are passed back unchanged, so only the right icon changes.
        Drawable right = visible ? clearIconDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }
}
