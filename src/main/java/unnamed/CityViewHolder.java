/*
 * Caches a city row's header and title views for reuse.
 */
package unnamed;

import android.widget.TextView;

final class CityViewHolder {
    TextView headerView;
    TextView titleView;
}
