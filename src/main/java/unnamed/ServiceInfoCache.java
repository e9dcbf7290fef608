/*
 * Keeps a static map from service name to ServiceInfoObj. loadServices sends a request, and
 * ServiceInfoCallback fills the map once the response arrives. Lookups made before that, or for
 * unknown names, return null.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.content.Context;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.ServiceInfoObj;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

import java.util.HashMap;
import java.util.Map;

public class ServiceInfoCache {
	
	static Map<String, ServiceInfoObj> services = new HashMap<String, ServiceInfoObj>();

	public static ServiceInfoObj getServiceInfo(String name){
		if (services == null){
			return null;
		} else {
			return services.get(name);
		}
	}
	
	public static void loadServices(Context context){
		// With no network, nothing is sent and the map keeps its current entries.
		if (ApiRequestHelper.isNetworkAvailable(context)){
			JsonObject params = new JsonObject();
			Request request = Request.newInstance(context, params);
			
			String apiUrl = context.getString(R.string.api_url);
			
			// The request wraps empty params. The call is asynchronous, so loadServices returns
			// before the map changes.
			Ion.with(context).load(apiUrl)
			.setJsonPojoBody(request)
			.as(Response.class)
			.setCallback(new ServiceInfoCallback());
		}
	}
}
