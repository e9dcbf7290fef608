/*
 * Search button handler that sets the use-current-location flag, copies the search input's text
 * into the activity's keyword and starts a nearby search with it.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.SearchLocationActivity;

public class LocationSearchClickListener2 implements View.OnClickListener
{
		final SearchLocationActivity activity;
		
		public LocationSearchClickListener2(SearchLocationActivity activity) {
			this.activity = activity;
		}


		@Override
		public void onClick(View v) {			
			SearchLocationActivity.setUseCurrentLocation(activity, true);
			SearchLocationActivity.setKeyword(activity, SearchLocationActivity.getSearchInput(activity).getText().toString());
			SearchLocationActivity.startNearbySearch(activity);
	}

}
