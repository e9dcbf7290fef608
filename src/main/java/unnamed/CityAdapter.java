/*
 * Supplies grid cells that list cities, each with a text label and, optionally, a flag image
 * loaded by Picasso. The label is the city's short name; when that is empty, a name is looked up
 * from the city id instead. The resolved name is written back into the City object, and the City
 * is stored as the cell's tag so click handlers can read it from the view. The adapter holds the
 * caller's list itself, so changes to that list appear once the grid is refreshed.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.City;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CityAdapter extends BaseAdapter {

	private List<City> cities;

	private BaseDialogActivity activity;

	private boolean showImages;

	private GridView gridView = null;

	public CityAdapter(BaseDialogActivity activity, List<City> cities,
			GridView gridView, boolean showImages) {
		this.activity = activity;
		this.cities = cities;
		this.gridView = gridView;
        this.showImages = showImages;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int index) {
		return cities.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View cell;
		TextView cityItem;
		if (convertView != null) {
			// use recycled view
			cell = convertView;
			cityItem = (TextView) cell.findViewById(R.id.city_item);
		} else {
			// The cell is inflated against the grid to get its layout params but is not attached,
			// because the grid attaches returned cells itself.
			cell = activity.getLayoutInflater().inflate(
					R.layout.list_item_city, gridView, false);
			cityItem = (TextView) cell.findViewById(R.id.city_item);
		}
		
		// A position past the end of the list returns the cell without binding it.
		if(position < cities.size())
		{
			ImageView flag = (ImageView) cell.findViewById(R.id.city_flag);
			
			String imageLink = cities.get(position).imageLink;
			if (showImages) {
	            if (!TextUtils.isEmpty(imageLink)) {
					// The label is 40 dp tall and 2.3 times as wide, rounded. At density 2 the
					// height is 80 px and the width is (int)(184 + 0.5) = 184.
					int height = ScreenUtils.dpToPx(activity, 40);
	                int width = (int) (height * 2.3f + 0.5f);
	
	                // The size is set only when the city has an image link; otherwise the label
	                // keeps whatever params it already has.
	                cityItem.setLayoutParams((new LinearLayout.LayoutParams(width, height)));
	            }
	
				cityItem.setTextColor(activity.getResources().getColor(
											R.color.toupiao_city_tv_txtview_color));
	        }
        
			String cityName = cities.get(position).shortName;
			if (StringUtils.isEmpty(cityName)) {
				cityName = CityUtils.getCityName(activity,
						cities.get(position).cityId);
			}
	        // If both the short name and the id lookup give null, the text is not set.
	        if (cityName != null) {
	            cityItem.setText(cityName);
	        }
	        
			if (showImages && !TextUtils.isEmpty(imageLink)) {
	            flag.setVisibility(View.VISIBLE);
	            Picasso.with(activity).load(imageLink).into(flag);
	        } else {
	            flag.setVisibility(View.GONE);
	        }
           
			// The resolved name is cached on the model so later binds skip the id lookup.
			cities.get(position).shortName = cityName;
	        cell.setTag(cities.get(position));
		}

		return cell;
	}

}
