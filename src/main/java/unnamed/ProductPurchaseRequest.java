/*
 * Sends a purchase request for one product id. When the network is available, it wraps
 * {"productId": id} with Request.newInstance, posts it to the purchase_products URL with Ion, and
 * gives the reply, parsed as Response, to the caller's callback.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

public class ProductPurchaseRequest {
    public static void requestProduct(BaseDialogActivity activity, int productId, FutureCallback<Response> callback) {
        if (ApiRequestHelper.isNetworkAvailable(activity)) {
            JsonObject params = new JsonObject();
            params.addProperty("productId", Integer.valueOf(productId));
            Ion.with(activity).load(activity.getString(R.string.purchase_products)).setJsonPojoBody(Request.newInstance(activity, params)).as(Response.class).setCallback(callback);
            return;
        }
        // Without a connection only a message dialog is shown, and the callback is never called.
        activity.showMessageDialog(null, activity.getString(R.string.no_internet_connection));
    }
}
