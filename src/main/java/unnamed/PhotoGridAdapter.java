/*
 * Grid adapter that shows one cell per drawable resource id in the shared PhotoWallState. Each
 * cell reuses a recycled view through its ViewHolder tag and shows the drawable, a last-online
 * text formatted by the activity and a guard icon whose visibility is picked at random. Tapping
 * any cell opens the VIP dialog.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.PhotoWallActivity;
import com.quavario.hongniang.PhotoWallActivity.ViewHolder;
import com.quavario.hongniang.R;

public class PhotoGridAdapter extends BaseAdapter {

    final PhotoWallActivity activity;
    final PhotoWallState state;

    public PhotoGridAdapter(PhotoWallActivity activity, PhotoWallState state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public int getCount() {
        // photoIds must be set on the state before the grid asks for a count; the adapter reads
        // the list through the state on each call.
        return this.state.photoIds.size();
    }

    @Override
    public Object getItem(int i) {
        return this.state.photoIds.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new view is inflated and its child views cached in a ViewHolder tag only when there is
        // nothing to recycle.
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(R.layout.photo_item, null);
            holder = this.activity.new ViewHolder();
            holder.avatar = (ImageView) view.findViewById(R.id.ivAvatar);
            holder.tv_lastonline_time = (TextView) view.findViewById(R.id.tv_lastonline_time);
            holder.iconFocuse = (ImageView) view.findViewById(R.id.ivGuard);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final Integer id = (Integer) getItem(i);
        holder.avatar.setImageDrawable(this.activity.getResources().getDrawable(id));
        holder.tv_lastonline_time.setText(PhotoWallActivity.formatLastOnline(this.activity));
        // Visible only when randomBetween(0, 1) returns 1, so the icon can change each time a cell
        // is rebound.
        holder.iconFocuse.setVisibility(RandomUtils.randomBetween(0, 1) == 1 ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new PhotoGridItemClickListener2(this));
        return view;
    }
}
