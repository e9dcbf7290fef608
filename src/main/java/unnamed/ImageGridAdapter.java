/*
 * Backs a four-cell image grid. Every cell uses the view_tile layout. Each cell whose position has
 * a URL in the list gets that image loaded by Picasso into imageView3, with a small placeholder
 * shown while it loads.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    private BaseDialogActivity activity;
    private List<String> urls;

    public ImageGridAdapter(BaseDialogActivity activity, List<String> urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // The grid reports four cells whatever the list size.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.view_tile, null);
        }

        // Cells at or beyond urls.size() get no image request.
        if (position < urls.size()) {
            try {
                ViewFinder.findCachedView(convertView, R.id.imageView3).setBackgroundResource(0);
                Picasso.with(activity).load(urls.get(position)).placeholder(R.drawable.default_preview_small).into((ImageView) ViewFinder.findCachedView(convertView, R.id.imageView3));
            } catch (OutOfMemoryError ex) {

            }
        }

        return convertView;
    }
}
