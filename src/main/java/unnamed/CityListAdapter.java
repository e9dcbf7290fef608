/*
 * Backs a sectioned city picker whose rows are either grid panels (current city, recently visited,
 * nearby cities) or plain city rows with letter headers. Every grid tap and plain row tap ends in
 * switchCity, which records the city in a per-member visited list kept as one preference string
 * and, for a city other than the session's current one, updates the session and fetches the city
 * with SaveCityCallback. loadVisitedCities parses that same string to fill the recent grid.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quavario.hongniang.model.City;
import com.quavario.hongniang.ui.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityListAdapter extends BaseAdapter implements SectionIndexer {
    Context context;
    private List<CityItem> items = null;
    private Map<Integer, Integer> checkedIds = new HashMap<Integer, Integer>();
    private Map<String, String> checkedTags = new HashMap<String, String>();

    public CityListAdapter(Context context, List<CityItem> items) {
        this.context = context;
        this.items = items;

        // The session's current city is recorded as visited as soon as the adapter is built, so
        // the recent grid includes it before any switch.
        saveVisitedCity(UserSession.getUser().info.currentCityId,
                CityUtils.getCityName(this.context, UserSession.getUser().info.currentCityId));
    }

    /**
     * Linear search by id; returns null for a null list or when no city matches, which
     * setupCurrentGrid treats as no image.
     */
    private String findImageLink(List<City> cities, int cityId) {
        if (cities == null) {
            return null;
        }
        for (City city : cities) {
            if (city.cityId == cityId) {
                return city.imageLink;
            }
        }
        return null;
    }

    private List<City> loadVisitedCities() {
        List<City> cities = new ArrayList<City>();
        // Appending the member id gives each member a separate visited list.
        String prefsID = "visited.cities" + UserSession.getUser().info.memberId;
        String citiesString = PrefsCache.getString2(this.context, prefsID);
        if (citiesString != null && citiesString.length() > 0) {
            // The stored string has the form id.name|id.name, for example "10.Alpha|12.Beta",
            // which yields two cities.
            String[] parts = TextHelper.splitString(citiesString, "|");
            for (String part : parts) {
                String[] cityExpr = TextHelper.splitString(part, ".");
                if (cityExpr == null) {
                    continue;
                }
                // Entries that do not split into exactly one id and one name are skipped; a
                // non-numeric id still reaches parseInt and throws NumberFormatException.
                if (cityExpr.length != 2) {
                    continue;
                }
                City city = new City(Integer.parseInt(cityExpr[0]));
                city.shortName = cityExpr[1];
                cities.add(city);
            }
        }
        return cities;
    }

    private void saveVisitedCity(int cityId, String cityName) {
        String prefsID = "visited.cities" + UserSession.getUser().info.memberId;
        String citiesString = PrefsCache.getString2(this.context, prefsID);
        boolean needToSave = false;
        if (citiesString != null && citiesString.trim().length() > 0) {
            // Duplicates are detected by "." plus the name appearing anywhere in the string, not
            // by id. Example: with "10.Alpha" stored, saving (10, Alpha) leaves it unchanged,
            // while (12, Beta) gives "10.Alpha|12.Beta".
            if (citiesString.contains("." + cityName)) {
                needToSave = false;
            } else {
                needToSave = true;
                citiesString += "|" + cityId + "." + cityName;
            }
        } else {
            // A null or blank stored string starts a fresh list holding just this city.
            citiesString = cityId + "." + cityName;
            needToSave = true;
        }

        if (needToSave) {
            PrefsCache.saveString(this.context, prefsID, citiesString);
        }
    }

    /**
     * Fills the nearby grid from the item's own city list in three columns; with no cities or no
     * grid view in the row, the grid is left as it was.
     */
    private void bindCityGrid(View convertView, CityItem item) {
        NoScrollGridView cityGrid = (NoScrollGridView) convertView.findViewById(R.id.nearby_cities_grid_view);
        List<City> cities = item.getCities();
        if (cities != null && cities.size() > 0) {
            if (cityGrid != null) {
                CityAdapter adapter = new CityAdapter((BaseDialogActivity) this.context,
                        cities, cityGrid, false);
                cityGrid.setAdapter(adapter);
                cityGrid.setNumColumns(3);
                cityGrid.setOnItemClickListener(new NearbyCityClickListener(this));
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Re-reads the visited list from preferences on every bind, so cities saved by switchCity
     * appear the next time this row is drawn.
     */
    private void setupRecentGrid(NoScrollGridView recentGrid) {
        recentGrid.setNumColumns(3);
        recentGrid.setAdapter(new CityAdapter((BaseDialogActivity) this.context, loadVisitedCities(), recentGrid, false));
        recentGrid.setOnItemClickListener(new CityGridClickListener(this));
    }

    /**
     * Builds a single cell for the session's current city, borrowing its image link from the given
     * item's city list when that list contains the same id.
     */
    private void setupCurrentGrid(NoScrollGridView currentGrid, CityItem item) {
        String currentCity = CityUtils.getCityName(this.context, UserSession.getUser().info.currentCityId);
        List<City> cityList = new ArrayList<City>();
        City city = new City();
        city.cityId = UserSession.getUser().info.currentCityId;
        city.shortName = currentCity;
        city.imageLink = findImageLink(item.getCities(), city.cityId);

        cityList.add(city);

        // A cell with an image gets the full row width; without one it takes one of three columns
        // like the other grids.
        if (city.imageLink == null) {
            // 没有图片，三列显示
            currentGrid.setNumColumns(3);
        } else {
            // 有图片，单列显示
            currentGrid.setNumColumns(1);
        }

        currentGrid.setAdapter(new CityAdapter((BaseDialogActivity) this.context, cityList, currentGrid, true));
        currentGrid.setOnItemClickListener(new CityItemClickListener(this));
    }


    /**
     * The city is always saved as visited first; session, online params and city fetch change only
     * for a different city, so choosing the current city again changes nothing else.
     */
    final void switchCity(int cityId, String cityName) {
        saveVisitedCity(cityId, cityName);
        if (UserSession.getUser().info.currentCityId != cityId) {
            // 切换当前城市
            UserSession.getUser().info.currentCityId = cityId;
            OnlineParamsLoader.fetchOnlineParams(this.context);
            CityService.fetchCity(this.context, cityId, new SaveCityCallback(this));
        }
    }

    public void setItems(List<CityItem> items) {
        this.items = items;
        notifyDataSetChanged();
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

    // overrides SectionIndexer methods
    @Override
    public int getPositionForSection(int i) {
        // Returns the first row whose upper-cased label starts with the given character code, or
        // -1; labels must be non-empty, since charAt(0) throws on an empty string.
        for (int j = 0; j < getCount(); j++) {
            if (items.get(j).getSectionLabel().toUpperCase().charAt(0) == i) {
                return j;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int i) {
        // A row's section is the char code of its label's first character, e.g. label "B" gives
        // 66.
        return items.get(i).getSectionLabel().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityItem region = items.get(position);
        CityViewHolder holder = null;
        if (convertView == null) {
            holder = new CityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sort_city_list_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.cities_list_item_text);
            holder.headerView = (TextView) convertView.findViewById(R.id.location_header_text);
            convertView.setTag(holder);
        } else if (region.getType() > 0) {
            holder = (CityViewHolder) convertView.getTag();
        }

        // Each branch shows one part of the shared row layout and hides the rest, because a
        // recycled view keeps the visibility set for its previous row type.
        if (region.getType() == -1) {
            convertView.findViewById(R.id.current_city_layout).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.recent_visited_city_layout).setVisibility(View.GONE);
            convertView.findViewById(R.id.nearby_cities_layout).setVisibility(View.GONE);
            convertView.findViewById(R.id.section_title_layout).setVisibility(View.GONE);
            convertView.findViewById(R.id.city_list_item_layout).setVisibility(View.GONE);

            NoScrollGridView currentGrid = (NoScrollGridView) convertView.findViewById(R.id.current_city_grid_view);
            // The current-city row reads image links from the item at index 2, so the list must
            // hold at least three items when a type -1 row is drawn.
            setupCurrentGrid(currentGrid, items.get(2));

        } else if (region.getType() == -2) {
            convertView.findViewById(R.id.current_city_layout).setVisibility(View.GONE);
            convertView.findViewById(R.id.recent_visited_city_layout).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.nearby_cities_layout).setVisibility(View.GONE);
            convertView.findViewById(R.id.section_title_layout).setVisibility(View.GONE);
            convertView.findViewById(R.id.city_list_item_layout).setVisibility(View.GONE);

            NoScrollGridView recentGrid = (NoScrollGridView) convertView.findViewById(R.id.recent_visited_city_grid_view);
            setupRecentGrid(recentGrid);
        } else if (region.getType() == -3) {
            convertView.findViewById(R.id.current_city_layout).setVisibility(View.GONE);
            convertView.findViewById(R.id.recent_visited_city_layout).setVisibility(View.GONE);
            convertView.findViewById(R.id.nearby_cities_layout).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.section_title_layout).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.city_list_item_layout).setVisibility(View.GONE);

            bindCityGrid(convertView, region);
        } else {
            convertView.findViewById(R.id.city_list_item_layout).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.current_city_layout).setVisibility(View.GONE);
            convertView.findViewById(R.id.recent_visited_city_layout).setVisibility(View.GONE);
            convertView.findViewById(R.id.nearby_cities_layout).setVisibility(View.GONE);
            convertView.findViewById(R.id.section_title_layout).setVisibility(View.GONE);
        }

        if (region.getType() > 0) {
            // A header is shown only on the first row of its section: getSectionForPosition gives
            // the label's first character and getPositionForSection finds the first row starting
            // with it.
            if (position == getPositionForSection(getSectionForPosition(position))) {
                holder.headerView.setVisibility(View.VISIBLE);
                holder.headerView.setText(region.getSectionLabel());
            } else {
                holder.headerView.setVisibility(View.GONE);
            }

            holder.titleView.setText(items.get(position).getName());
            // The row item is stored on the title view so VisitedCityClickListener can read it
            // back through the holder kept in the row's tag.
            holder.titleView.setTag(items.get(position));
            convertView.setOnClickListener(new VisitedCityClickListener(this));
        }

        return convertView;
    }
}
