/*
 * Shows place-name suggestions for SearchLocationActivity as the search input's dropdown. Each
 * call builds a new list from the non-null suggestion keys, wraps it in a new ArrayAdapter and
 * sets that adapter on the input.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.widget.ArrayAdapter;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.quavario.hongniang.SearchLocationActivity;

import java.util.ArrayList;

public class SuggestionResultListener implements OnGetSuggestionResultListener
{
   final SearchLocationActivity activity;
   
   public SuggestionResultListener(SearchLocationActivity activity) {
		this.activity = activity;
   }

	@Override
	public void onGetSuggestionResult(SuggestionResult result) {
		// A null result or a null suggestion list leaves the previous suggestions and adapter in
		// place.
		if (result == null || result.getAllSuggestions() == null) {
			return;
		} else {
			// The list is replaced rather than cleared, so suggestions from earlier results are
			// dropped.
			SearchLocationActivity.setSuggestions(activity, new ArrayList<String>());
			for(SuggestionInfo info : result.getAllSuggestions()) {
				if(info.key != null) {
					SearchLocationActivity.getSuggestions(activity).add(info.key);
				}
			}
			SearchLocationActivity.setSuggestionAdapter(activity,
					new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, SearchLocationActivity.getSuggestions(activity)));
			SearchLocationActivity.getSearchInput(activity).setAdapter(SearchLocationActivity.getSuggestionAdapter(activity));
			SearchLocationActivity.getSuggestionAdapter(activity).notifyDataSetChanged();
		}
	}
}
