/*
 * Posts a request with an empty JSON parameter object to the online-parameters URL through Ion and
 * parses the reply as a Response. OnlineParamsCallback caches the result asynchronously.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.content.Context;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

public class OnlineParamsLoader {
  public static void fetchOnlineParams(Context context) {
    JsonObject params = new JsonObject();
    Ion.with(context).load(context.getString(R.string.url_request_online_params))
        .setJsonPojoBody(Request.newInstance(context, params)).as(Response.class)
        .setCallback(new OnlineParamsCallback(context));
  }
}
