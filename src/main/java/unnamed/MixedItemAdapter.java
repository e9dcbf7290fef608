/*
 * Adapts a list that mixes two kinds of items. A String is an image URL shown in a view_tile cell
 * through Picasso. An Integer is a layout resource that is inflated as is. Each call inflates a
 * new view for the item instead of reusing convertView, so a recycled view of the other kind is
 * never reused.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class MixedItemAdapter extends BaseAdapter {
    private BaseDialogActivity activity;
    private List<Object> items;
    private boolean showGiftHint;

    public MixedItemAdapter(BaseDialogActivity activity, List<Object> items, boolean showGiftHint) {
        this.activity = activity;
        this.items = items;
        this.showGiftHint = showGiftHint;
    }

    @Override
    public int getCount() {
        return items.size();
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
        Object item = getItem(position);

        // A null item, or an item of any other type, returns convertView unchanged, which may be
        // null.
        if (item != null) {
            if (item instanceof String) {
                convertView = activity.getLayoutInflater().inflate(R.layout.view_tile, null);

                try {
                    convertView.findViewById(R.id.imageView3).setBackgroundResource(0);
                    // fit() scales the image to the ImageView's measured size.
                    Picasso.with(activity).load((String) items.get(position)).fit().placeholder(R.drawable.default_preview_small).into((ImageView) ViewFinder.findCachedView(convertView, R.id.imageView3));
                } catch (OutOfMemoryError ex) {

                }
            } else if (item instanceof Integer) {
                convertView = activity.getLayoutInflater().inflate((Integer) item, null);

                // When showGiftHint is false, the layout's textView41 gets a fixed label;
                // otherwise the layout's own text stays.
                if (!showGiftHint) {
                    ((TextView) convertView.findViewById(R.id.textView41)).setText("送TA礼物");
                }
            }
        }

        return convertView;
    }
}
