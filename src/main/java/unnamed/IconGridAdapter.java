/*
 * Grid adapter that shows, for each position, a background resource, an icon and a label taken
 * from parallel arrays at the same index. The item count is the icon array's length, so the
 * background and label arrays need at least that many entries.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavario.hongniang.R;

public class IconGridAdapter extends BaseAdapter {

	private Context context;
	private int[] images;
	private int[] displayImages;
	private int[] backgroundIds;
	private String[] labels;
	private float downX = -1;
	private float downY = -1;
	private boolean touchMoved = false;

	public IconGridAdapter(final Context context, final int[] imageIds,
			final int[] backgrounds, final int[] display,
			final String[] labels) {
		this.context = context;
		images = imageIds;
		// displayImages refers to the same array as images and supplies the icons that are shown.
		displayImages = imageIds;
		backgroundIds = backgrounds;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		return images.length;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final View rowView;
		// Reuses a recycled row when one is given and inflates the item layout only otherwise.
		if (convertView == null) {
			rowView = LayoutInflater.from(context).inflate(
					R.layout.new_icon_item, parent, false);
		} else {
			rowView = convertView;
		}
		final RelativeLayout background = (RelativeLayout) ViewFinder.findCachedView(
				rowView, R.id.background);
		final ImageView icon = (ImageView) ViewFinder.findCachedView(rowView,
				R.id.icon);
		final TextView label = (TextView) ViewFinder.findCachedView(rowView,
				R.id.label);

		background.setBackgroundResource(backgroundIds[position]);
		try {
			// If decoding the icon runs out of memory, the error is swallowed and a recycled row
			// keeps its previous icon.
			icon.setImageResource(displayImages[position]);
		} catch (OutOfMemoryError e) {
		}
		label.setText(labels[position]);

		return rowView;
	}
}
