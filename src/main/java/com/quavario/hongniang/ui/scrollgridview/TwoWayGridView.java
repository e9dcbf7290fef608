/*
 * Lays out every adapter item side by side in one horizontal LinearLayout inside the scroll view.
 * The whole row is rebuilt on setAdapter and whenever the adapter reports a change or
 * invalidation. Views are not recycled: each fill removes all children and asks the adapter for
 * fresh ones with a null convertView.
 */
package com.quavario.hongniang.ui.scrollgridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Horizontally scrolling row of adapter views (the app uses it as a one-row grid).
 */
public class TwoWayGridView extends HorizontalScrollView {
    private final LinearLayout row;
    private ListAdapter adapter;
    /**
     * A single observer instance lets setAdapter unregister it from the old adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public TwoWayGridView(Context context) {
        this(context, null);
    }

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The row wraps its width so it can grow past the screen and scroll, and it is the scroll
        // view's only child.
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            // Unregistering first stops the old adapter's changes from refilling this row.
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    private void fill() {
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        // A count of zero leaves the row empty.
        for (int i = 0; i < adapter.getCount(); i++) {
            row.addView(adapter.getView(i, null, row));
        }
    }
}
