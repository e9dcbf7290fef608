/*
 * Load-more handler for SearchLocationActivity that checks the current search type. Type 1
 * advances the city page number and reruns the city search, type 2 advances the other page number
 * and reruns the nearby search, and any other type does nothing.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.SearchLocationActivity;

public class LocationModeClickListener implements View.OnClickListener {
		final SearchLocationActivity activity;

		public LocationModeClickListener(SearchLocationActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			if(SearchLocationActivity.getSearchType(activity) == 1) {
				SearchLocationActivity.incrementCityPageNum(activity);
				SearchLocationActivity.startCitySearch(activity);
			}
			if(SearchLocationActivity.getSearchType(activity) == 2) {
				SearchLocationActivity.incrementPageNum(activity);
				SearchLocationActivity.startNearbySearch(activity);
			}
		}
}
