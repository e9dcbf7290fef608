/*
 * Fills a grid with cells built from parallel lists in a SquareGridItemDataObject: image, text, an
 * optional icon and subtitle, and optional background ids. Callers configure it through setters,
 * and setColumns, setContext and setData must run before the grid asks for its count or views. The
 * count is padded up to a whole number of rows. Padding cells get no data binding, only the
 * divider settings.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavario.hongniang.model.SquareGridItemDataObject;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SquareGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Drawable ids held as decimal text and parsed with Integer.valueOf for each position.
     */
    private List<String> backgroundResIds;
    private int columns;
    private SquareGridItemDataObject data;
    private int selectedIndex;

    private void bindSubTitle(int position, View convertView) {
        // The subtitle list needs an entry for each data position; a null entry hides the subtitle
        // view.
        if (data.subTtileList.get(position)!= null) {
            ((TextView) ViewFinder.findCachedView(convertView, R.id.sub_title))
                    .setText(data.subTtileList.get(position));
            ViewFinder.findCachedView(convertView, R.id.sub_title).setVisibility(View.VISIBLE);
        } else {
            ViewFinder.findCachedView(convertView, R.id.sub_title).setVisibility(View.GONE);
        }
    }

    /**
     * Each flag shows or hides one of the cell's four divider views: top, right, bottom and left.
     */
    private void setItemVisibility(View convertView, boolean top, boolean right, boolean bottom,
            boolean left) {
        if (top) {
            convertView.findViewById(R.id.top).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.top).setVisibility(View.GONE);
        }

        if (right) {
            convertView.findViewById(R.id.right).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.right).setVisibility(View.GONE);
        }

        if (bottom) {
            convertView.findViewById(R.id.bottom).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.bottom).setVisibility(View.GONE);
        }

        if (left) {
            convertView.findViewById(R.id.left).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.left).setVisibility(View.GONE);
        }
    }

    // Rounds the item count up to a full row
    private int alignToColumn(int origin) {
        // Example: with columns 3 and 7 items, m is 1, so length is 3 + 7 - 1 = 9. With 6 items, m
        // is 0 and length stays 6. columns must be positive, because % by zero throws.
        int m = origin % columns;

        int length = 0;

        for (int i = 0; i < columns; i++) {
            if (m == i && i != 0) {
                length = (columns + origin - i);
            }

            if (m == i && i == 0) {
                length = origin;
            }
        }

        return length;
    }

    private void bindIcon(int position, View view) {
        ImageView iconView = (ImageView) ViewFinder.findCachedView(view, R.id.icon);
        // A null icon list or a null entry hides the icon. Otherwise the entry is either an http
        // URL loaded with Picasso or a drawable name resolved through lookupId.
        if (null != data.iconImageResIdList && null != data.iconImageResIdList.get(position)) {
            String text = data.iconImageResIdList.get(position).toLowerCase().trim();
            // The lowercased, trimmed copy is used only for this check; the original string is
            // what gets loaded.
            if (text.startsWith("http")) {
                try {
                    Picasso.with(context).load(data.iconImageResIdList.get(position)).into(iconView);
                } catch (OutOfMemoryError e) {
                }
            } else {
                iconView.setImageResource(lookupId(data.iconImageResIdList.get(position)));
            }
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    public int lookupId(String name) {
        // Resolves a drawable name to its id through ResourceLookup and also records that id in
        // selectedIndex.
        this.selectedIndex = ResourceLookup.getDrawableResId(name, context);
        return this.selectedIndex;
    }

    public SquareGridAdapter() {
        super();
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(SquareGridItemDataObject data) {
        this.data = data;
    }

    public void setBackgroundResIds(List<String> backgroundResIds) {
        this.backgroundResIds = backgroundResIds;
    }

    @Override
    public int getCount() {
        // The image list size sets how many cells carry data; the count is that size padded to
        // full rows.
        return alignToColumn(data.imageResIdList.size());
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        if (null == convertView) {
            // Inflation uses the context from setContext, not the parent's context.
            v = LayoutInflater.from(this.context).inflate(R.layout.item_grid_layout, parent, false);
        } else {
            v = convertView;
        }

        // Only cells with data are bound; padding positions skip straight to the divider settings.
        if (position < data.imageResIdList.size()) {
            if (null != this.backgroundResIds) {
                LinearLayout bg = (LinearLayout) ViewFinder.findCachedView(v, R.id.bg);

                // Background entries are decimal strings parsed into resource ids. When set, the
                // background list must cover every data position.
                bg.setBackgroundResource(Integer.valueOf(this.backgroundResIds.get(position)));
            }
            // Display icon
            bindIcon(position, v);

            // Display subTitle
            bindSubTitle(position, v);

            ImageView imageView = (ImageView) ViewFinder.findCachedView(v, R.id.image);
            TextView tv = (TextView) ViewFinder.findCachedView(v, R.id.text);

            try {
                String text = data.imageResIdList.get(position).toLowerCase().trim();
                // As with icons, an entry starting with http is a URL for Picasso, and any other
                // entry must parse as an integer resource id.
                if (text.startsWith("http")) {
                    Picasso.with(context).load(data.imageResIdList.get(position)).into(imageView);
                } else {
                    imageView.setImageResource(Integer.valueOf(data.imageResIdList.get(position)));
                }
            } catch (OutOfMemoryError e) {

            }

            tv.setText(data.strResIdList.get(position));
        }

        // The last cell of each row is where position + 1 is divisible by columns, e.g. positions
        // 2, 5 and 8 with 3 columns. It shows only the right divider, while every other cell shows
        // right and left. Top and bottom are hidden in both cases.
        switch ((position + 1) % columns) {
            case 0:
                setItemVisibility(v, false, true, false, false);
                break;
            default:
                setItemVisibility(v, false, true, false, true);
                break;
        }

        return v;
    }
}
