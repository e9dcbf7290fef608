/*
 * Back-button handler for SearchLocationActivity with two states: while searching, it hides the
 * search input and title, clears the searching flag and shows the search icon again; otherwise it
 * finishes the activity.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.SearchLocationActivity;

public class LocationBackClickListener implements View.OnClickListener {
		final SearchLocationActivity activity;
		
		public LocationBackClickListener(SearchLocationActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			if(SearchLocationActivity.isSearching(activity)) {
				SearchLocationActivity.getSearchInput(activity).setVisibility(View.GONE);
				SearchLocationActivity.setSearching(activity, false);
				SearchLocationActivity.getTitleView(activity).setVisibility(View.GONE);
				SearchLocationActivity.getSearchIcon(activity).setVisibility(View.VISIBLE);
			} else {
				activity.finish();
			}
		}
	}
