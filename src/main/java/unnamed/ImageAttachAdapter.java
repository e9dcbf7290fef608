/*
 * Feeds a grid of image slots from a list of mixed objects: String entries are loaded as images
 * with Picasso, and every entry gets a slot layout chosen by its view type. Views are recycled
 * through convertView, so the layout picked when a view is inflated must match the type Android
 * uses when it reuses that view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quavario.hongniang.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageAttachAdapter extends BaseAdapter {
    private List<Object> items;

    public ImageAttachAdapter(List<Object> items) {
        this.items = items;
    }

    /**
     * The argument is a position, mapped through getItemViewType: a String or null item picks the
     * empty-slot layout, and any other object picks the photo slot.
     */
    private int getLayoutForType(int type) {
        int slotId;
        switch (getItemViewType(type)) {
            case 1:
                slotId = R.layout.settings_user_photos_slot;
                break;
            case 2:
                slotId = R.layout.settings_user_photos_uploading_slot;
                break;
            default:
                slotId = R.layout.settings_user_photos_empty_slot;
                break;
        }
        return slotId;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: items ["a.jpg", 3] give types 0 and 1.
        Object obj = getItem(position);
        if (obj == null || (obj instanceof String)) {
            return 0;
        }
        return 1;
    }

    /**
     * The count must exceed every value getItemViewType returns, which here are 0 and 1.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        ImageView imageView;
        if (itemView == null) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutForType(position), parent, false);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        } else {
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }

        Object item = getItem(position);
        // Each bind overwrites the tag with the current item, so a recycled view never keeps the
        // item it showed before.
        itemView.setTag(item);

        if (item instanceof String) {
            // Clearing the background leaves only the loaded image or the placeholder visible.
            imageView.setBackgroundResource(0);
            try {
                // fit() scales to the ImageView's size, and bg_default shows both while loading
                // and on failure; an OutOfMemoryError while starting the load is swallowed and the
                // view is returned without an image.
                Picasso.with(itemView.getContext()).load((String) item).fit().placeholder(R.drawable.bg_default).error(R.drawable.bg_default).into(imageView);
            } catch (OutOfMemoryError e) {
            }
        }
        return itemView;
    }
}
