/*
 * Opens the search panel of SearchLocationActivity: it swaps the search icon for the input, sets
 * the searching flag, shows the title and hides the result list. LocationBackClickListener undoes
 * the icon, input, title and flag changes.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.SearchLocationActivity;

public class LocationPanelShowListener implements View.OnClickListener
{
		final SearchLocationActivity activity;

		public LocationPanelShowListener(SearchLocationActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			SearchLocationActivity.getSearchIcon(activity).setVisibility(View.GONE);
			SearchLocationActivity.getSearchInput(activity).setVisibility(View.VISIBLE);
			SearchLocationActivity.setSearching(activity, true);
			
			SearchLocationActivity.getTitleView(activity).setVisibility(View.VISIBLE);
			SearchLocationActivity.getResultList(activity).setVisibility(View.GONE);
			
		}
	}
