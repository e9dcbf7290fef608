/*
 * Adapts a string list to checkbox rows in which only the row at selectedPosition is checked. Each
 * row gets a SingleChoiceListener holding its position, which handles a new choice. Tapping
 * anywhere on a row checks its box.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.SimpleListViewActivity;

import java.util.List;

/**
 * Rows of SimpleListViewActivity with one check box checked; checking a row returns it
 * (SingleChoiceListener).
 */
public class SingleChoiceAdapter extends BaseAdapter {
    final List<String> items;
    int selectedPosition;
    final SimpleListViewActivity activity;
    final int type;

    public SingleChoiceAdapter(List<String> items, int selectedPosition, SimpleListViewActivity activity, int type) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // Rows are inflated once and their views cached in an ItemViewHolder tag, which recycled
        // rows reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.single_choice_list_item, parent, false);
            holder = new ItemViewHolder(this);
            holder.text = (TextView) convertView.findViewById(R.id.single_choice_text);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.single_choice_check);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        holder.text.setText(items.get(position));
        // The listener is cleared before setChecked, so restoring a recycled row's state does not
        // fire the old listener with a stale position.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(position == selectedPosition);
        holder.checkBox.setOnCheckedChangeListener(new SingleChoiceListener(this, position));
        final CheckBox box = holder.checkBox;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking a box that is already checked fires no change event, so tapping the
                // selected row changes nothing.
                box.setChecked(true);
            }
        });
        return convertView;
    }
}
