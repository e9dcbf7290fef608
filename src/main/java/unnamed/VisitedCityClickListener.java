/*
 * Handles taps on plain city rows: reads the CityItem stored on the holder's title view and passes
 * its type value and short name to switchCity.
 */
package unnamed;

import android.view.View;

class VisitedCityClickListener implements View.OnClickListener {
    final CityListAdapter adapter;

    VisitedCityClickListener(CityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CityViewHolder holder = (CityViewHolder) v.getTag();
        if (holder != null) {
            CityItem cityItem = (CityItem) holder.titleView.getTag();
            adapter.switchCity(cityItem.getType(), cityItem.getShortName());
        }
    }
}
