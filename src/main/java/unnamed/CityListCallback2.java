/*
 * Finishes the asynchronous city-list request for the sortable city screen. On an error it shows a
 * session error dialog. Otherwise it adds the activity's top items, fills the third city group
 * from the payload's cityList array, and rebuilds the adapter and list view. onCompleted only
 * forwards to handleResult.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import android.content.Context;

import com.quavario.hongniang.SortableCityListActivity;
import com.quavario.hongniang.model.City;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

import java.util.List;

public class CityListCallback2 implements FutureCallback<Response> {
	final SortableCityListActivity activity;

	public CityListCallback2(SortableCityListActivity a) {
		activity = a;
	}

	@Override
	public void onCompleted(Exception e, Response r) {
		handleResult(e, r);
	}

	public void handleResult(Exception e, Response r) {
		if (activity == null) {
			return;
		}
		if (e != null) {
			ResponseDialogs.showSessionErrorDialog((Context) activity);
		} else {
			// This runs before the payload is read, and activity.cities.get(2) below needs the
			// list to hold at least three entries by then.
			SortableCityListActivity.doAddTopItems(activity, activity.cities);

			// A null response or a non-zero errorCode skips parsing, but the adapter is still
			// rebuilt below.
			if (r != null && r.errorCode == 0) {
				JsonElement payload = r.payload;
				if (payload != null) {
					JsonElement cityListElement = payload.getAsJsonObject()
							.get("cityList");
					List<City> cityList = null;
					if (cityListElement != null) {
						cityList = (List<City>) new Gson()
								.fromJson(cityListElement,
										new CityListTypeToken2(this).getType());
					}
					// If the payload has no cityList member, setCities receives null.
					activity.cities.get(2).setCities(cityList);
				}
			}
			SortableCityListActivity.setAdapter(activity, new CityListAdapter(activity, activity.cities));
			// The list view takes the adapter that was just stored on the activity;
			// setDividerHeight is in pixels.
			SortableCityListActivity.getListView(activity).setAdapter(SortableCityListActivity.getAdapter(activity));
			SortableCityListActivity.getListView(activity).setDividerHeight(1);
		}
	}
}
