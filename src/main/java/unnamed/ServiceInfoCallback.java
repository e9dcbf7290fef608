/*
 * Merges the services listed in a response payload into ServiceInfoCache's map, adding or
 * replacing entries by name.
 */
package unnamed;

import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.ServiceInfoObj;
import com.quavario.hongniang.model.ServiceInfoObjList;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

final class ServiceInfoCallback implements FutureCallback<Response> {
	
	public void handleResponse(Exception e, Response response) {
		try {
			// The exception argument is never checked. A null response throws here, lands in the
			// catch, and leaves the map unchanged.
			ServiceInfoObjList serviceList = Constants.jsonConverter.fromJson(response.payload, ServiceInfoObjList.class);
			// An empty or missing services array returns before any change.
			if (serviceList == null || serviceList.services == null || serviceList.services.length <= 0){
				return;
			}
			// When two services share a name, the later one in the array keeps the slot.
			for (ServiceInfoObj infoObj : serviceList.services){
				ServiceInfoCache.services.put(infoObj.name, infoObj);
			}
		} catch (Exception e1) {
			// a failed or malformed response leaves the cache unchanged
		}
	}

	@Override
	public void onCompleted(Exception e, Response result) {
		handleResponse(e, result);
	}
}
