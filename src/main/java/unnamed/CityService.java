/*
 * Holds city data shared across the app in static fields and sends the two city requests through
 * Ion. fetchCityList routes its reply through CityListCallback, which overwrites gpsCityId and
 * cityList. fetchCity hands the raw Response to the caller's callback.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.content.Context;

import com.quavario.hongniang.model.City;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

public class CityService {
    /**
     * Stays -100 until a city-list reply carries gpsCityId.
     */
    static int gpsCityId = -100;
    static List<City> cityList = new ArrayList<City>();

    public static int getGpsCityId() {
        return gpsCityId;
    }

    public static void fetchCity(Context context, int cityId, FutureCallback<Response> callback) {
        JsonObject extra = new JsonObject();

        try {
            extra.addProperty("cityId", cityId);
        } catch (Exception ex) {}

        Ion.with(context).load(context.getString(R.string.request_city_info)).setJsonPojoBody(Request.newInstance(context, extra)).as(Response.class).setCallback(callback);
    }

    public static void fetchCityList(Context context, CityLoadListener callback) {
        // Unlike fetchCity, no extra JSON object is attached to this request.
        com.quavario.hongniang.model.request.Request request = Request.newInstance(context, null, true, true);

        Ion.with(context).load( context.getString(R.string.request_city_admin)).setJsonPojoBody(request).as(Response.class).setCallback(new CityListCallback(context, callback));
    }
}
