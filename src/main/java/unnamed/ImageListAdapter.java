/*
 * Shows a list of image URL strings, one ImageView per row, loading each image with Picasso and
 * showing a default photo as the placeholder.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {

    List<String> items;
    Context context;

    public ImageListAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so changes made by the caller appear after
        // notifyDataSetChanged.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder;
        // A row is inflated only when no recycled view is supplied; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ImageHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image,
                    parent,
                    false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);

            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        Object obj = getItem(position);
        if (obj instanceof String) {
            try {
                // Clearing the background first removes any background left on a recycled row.
                holder.imageView.setBackgroundResource(0);
                // Every request carries the tag TAG, so the requests can be paused or cancelled
                // together through Picasso. An OutOfMemoryError during loading is caught and
                // ignored.
                Picasso.with(convertView.getContext()).load((String) obj).tag("TAG")
                        .placeholder(R.drawable.photo_default).into(holder.imageView);
            } catch (OutOfMemoryError e) {
            }
        }

        return convertView;
    }

}
