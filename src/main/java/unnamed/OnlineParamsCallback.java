/*
 * Completion handler for the online-parameters request. When the Response has error code 0, the
 * "onlineParameters" object in its payload is parsed into a map held in PrefsCache.onlineParams
 * and is also saved as JSON text. A transport error shows the session error dialog. Any exception
 * during parsing or saving is swallowed, which leaves the earlier values in place.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import android.content.Context;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

import java.util.HashMap;

final class OnlineParamsCallback implements FutureCallback<Response> {

  OnlineParamsCallback(Context context) {
    this.context = context;
  }

  final Context context;

  @Override
  public void onCompleted(Exception ex, Response result) {
    try {
      if (context == null) {
        return;
      }

      if (ex != null) {
        ResponseDialogs.showSessionErrorDialog(context);
      } else {
        // A null result or a non-zero errorCode leaves the cached parameters untouched.
        if (result != null && result.errorCode == 0) {

          JsonElement params =
              result.payload.getAsJsonObject().get("onlineParameters");
          if (!PrefsCache.onlineParams.isEmpty()) {
            PrefsCache.onlineParams.clear();
          }
          // Gson fills a raw HashMap, so numeric values arrive as Doubles and nested objects as
          // maps.
          PrefsCache.onlineParams =
              new Gson().fromJson(params.toString(), HashMap.class);

          PrefsCache.saveOnlineParams(params.toString(), context);
        }
      }
    } catch (Exception e) {
    }
  }

}
