/*
 * Handles a location fix from a LocationClient. It tells SearchLocationActivity the fix is ready,
 * runs a reverse geocode of the fix's coordinates on a fresh GeoCoder whose results go to the
 * activity, and then stops the client.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.quavario.hongniang.SearchLocationActivity;

public class LocationReceiveListener implements BDLocationListener
{
		final SearchLocationActivity activity;

		final LocationClient locationClient;

		public LocationReceiveListener(SearchLocationActivity activity, LocationClient locationClient) {
			this.activity = activity;
			this.locationClient = locationClient;
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			activity.onLocationReady();
			
			// Each fix destroys the earlier GeoCoder and makes a new one. Its listener is set before
			// reverseGeoCode so the result reaches the activity.
			if (SearchLocationActivity.getGeoCoder(activity) != null)
				SearchLocationActivity.getGeoCoder(activity).destroy();
			SearchLocationActivity.setGeoCoder(activity, GeoCoder.newInstance());
			SearchLocationActivity.getGeoCoder(activity).setOnGetGeoCodeResultListener(activity);
			// The point is stored on the activity first and read back for the request, so the
			// activity holds the same coordinates the geocode result refers to.
			SearchLocationActivity.setLocation(activity, new LatLng(location.getLatitude(), location.getLongitude()));
			SearchLocationActivity.getGeoCoder(activity).reverseGeoCode(new ReverseGeoCodeOption().location(SearchLocationActivity.getLocation(activity)));
			
			// Stopping the client here makes this a one-shot lookup instead of a stream of fixes.
			locationClient.stop();
         }
}
