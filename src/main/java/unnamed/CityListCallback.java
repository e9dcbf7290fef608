/*
 * Handles the reply to CityService.fetchCityList. On success it copies the payload's cityList and
 * gpsCityId into CityService's static fields, then notifies the CityLoadListener. A request
 * exception shows a session error dialog instead. A nonzero error code or a missing payload ends
 * the call without notifying anyone.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import android.content.Context;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

final class CityListCallback implements FutureCallback<Response> {
    final Context context;
    final CityLoadListener callback;

    CityListCallback(Context context, CityLoadListener callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The payload must be a JSON object. The listener fires even if neither key is present, and
     * then CityService's fields keep their earlier values.
     */
    public void handleResponse(Exception e, Response response) {
        if (this == null
                || this.context == null) {
            return;
        }

        if (e != null) {
            ResponseDialogs.showSessionErrorDialog(context);
        } else if (response != null) {
            if (response.errorCode == 0) {
                JsonElement payload = response.payload;

                if (payload != null) {
                    JsonObject params = payload.getAsJsonObject();
                    JsonElement element = params.get("cityList");
                    JsonElement element2 = params.get("gpsCityId");

                    if (element2 != null) {
                        CityService.gpsCityId = element2.getAsInt();
                    }

                    if (element != null) {
                        Gson m = new Gson();
                        // The token's type is List<City>, so Gson builds City objects, and the
                        // previous list is replaced rather than merged.
                        CityService.cityList = m.fromJson(element, new CityListTypeToken(this).getType());
                    }

                    callback.onCityListLoaded();
                }
            }
        }
    }

	@Override
	public void onCompleted(Exception e, Response result) {
		handleResponse(e, result);
	}
}
