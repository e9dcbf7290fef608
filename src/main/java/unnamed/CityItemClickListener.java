/*
 * Switches the adapter's city when the current-city grid cell is tapped, taking the City from the
 * cell's tag; a cell with no tag does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quavario.hongniang.model.City;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityListAdapter adapter;

    CityItemClickListener(CityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        City city = (City) view.getTag();
        if (city != null) {
            adapter.switchCity(city.cityId, city.shortName);
        }
    }
}
