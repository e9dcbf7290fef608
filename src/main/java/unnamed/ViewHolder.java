/*
 * Caches a member row's header, title and avatar views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    TextView headerView;
    TextView titleView;
    ImageView avatarView;
}
