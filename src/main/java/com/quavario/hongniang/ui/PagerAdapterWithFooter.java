/*
 * Backs a list with pages of items added by addItems, inflating one row layout per item and
 * filling it through the ViewBinder. After the items there is at most one extra row: the binder's
 * footer while hasMore is set, or otherwise a centred hint text when the list is empty and
 * setEmptyVisible(true) was called. Every change calls notifyDataSetChanged, so the list reads the
 * count again.
 */
package com.quavario.hongniang.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for paged data: rows from one layout filled by a ViewBinder, then the binder's
 * footer while more pages exist, or an empty hint when there is no row and it is asked for.
 */
public class PagerAdapterWithFooter<T> extends BaseAdapter {

    public interface ViewBinder<T> {
        void bindMember(View view, T item, int position);

        View createFooter();
    }

    private final Context context;
    private final int layoutId;
    private final ViewBinder<T> binder;
    private final List<T> items = new ArrayList<T>();
    private final String emptyHint;
    /**
     * The binder creates this once, on first need, and the same view is then returned for every
     * footer request.
     */
    private View footer;
    private boolean hasMore;
    private boolean emptyVisible;

    public PagerAdapterWithFooter(Context context, int layoutId, ViewBinder<T> binder, String emptyHint) {
        this.context = context;
        this.layoutId = layoutId;
        this.binder = binder;
        this.emptyHint = emptyHint;
    }

    public void addItems(List<T> page, boolean hasMore) {
        items.addAll(page);
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        hasMore = false;
        notifyDataSetChanged();
    }

    public void setEmptyVisible(boolean visible) {
        emptyVisible = visible;
        notifyDataSetChanged();
    }

    /**
     * For example, 3 items with hasMore give a count of 4, with row 3 as the footer. 0 items, no
     * more pages and the hint turned on give a count of 1.
     */
    private boolean showsExtra() {
        return hasMore || (emptyVisible && items.isEmpty());
    }

    @Override
    public int getCount() {
        return items.size() + (showsExtra() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the footer and the hint apart from the recycled item rows, so a
        // convertView for an item row comes from item rows.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position >= items.size()) {
            if (hasMore) {
                if (footer == null)
                    footer = binder.createFooter();
                return footer;
            }
            // A new hint view is made on each call; its padding is in pixels.
            TextView empty = new TextView(context);
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(10, 40, 10, 40);
            empty.setText(emptyHint);
            return empty;
        }
        // Reuses the recycled row when one is given; parent supplies layout params only, and the
        // row is not attached to it.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        binder.bindMember(view, items.get(position), position);
        return view;
    }
}
