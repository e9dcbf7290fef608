/*
 * Single-method callback that receives a server Response.
 */
package unnamed;

import com.quavario.hongniang.model.Response;

public interface ResponseCallback2 {
    public void onResponse(Response response);
}
