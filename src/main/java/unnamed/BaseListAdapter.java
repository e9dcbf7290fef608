/*
 * getView reuses a recycled row when one is given and calls createView only otherwise, then always
 * passes the row to bindView. bindView therefore has to set every part of a reused row.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter whose rows are made by createView and filled by bindView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    public abstract int getViewType(int position);

    public abstract View createView(int position, ViewGroup parent);

    public abstract void bindView(int position, View view);

    public abstract void clear();

    public abstract void addItems(List items);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : createView(position, parent);
        bindView(position, view);
        return view;
    }
}
