/*
 * Handles the tier detail reply for a top-up purchase link in the web view. On success it reads
 * the tierInfo member of the payload and builds a TierPopupWindow from it. The window is stored in
 * the activity's voucherManager field and shown centered over the activity's content view. A
 * failed request shows the session error dialog, other replies go to the response dialog helper,
 * and exceptions show a generic alert.
 */
package unnamed;

import com.google.gson.JsonElement;
import android.view.Gravity;

import com.quavario.hongniang.WebviewActivity;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.TierInfo;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

class TopupTierCallback implements FutureCallback<Response>
{
    final WebviewUrlClient client;
    TopupTierCallback(WebviewUrlClient client)
    {
        this.client = client;
    }
    @Override
    public void onCompleted(Exception e, Response response) {
        handleTierResponse(e,response);
    }

    private void handleTierResponse(Exception e, Response response)
    {
        this.client.activity.dismissProgressDialog();
        try {
            if( this.client.activity != null) {
                if (e != null) {
                    ResponseDialogs.showSessionErrorDialog(this.client.activity);
                } else {
                    if (response != null && response.errorCode == 0) {
                        // A payload that is not a JSON object, or has no tierInfo member, leads to
                        // an exception here or at info.title, and so ends in the generic alert.
                        JsonElement element = response.payload.getAsJsonObject().get("tierInfo");
                        TierInfo info = Constants.jsonConverter.fromJson(element, TierInfo.class);

                        this.client.activity.voucherManager = new TierPopupWindow(info, this.client.activity, info.title, info.price);
                        this.client.activity.voucherManager.showAtLocation(WebviewActivity.getContentView(this.client.activity), Gravity.CENTER, 0, 0);
                    } else {
                        ResponseDialogs.showResponseDialog(this.client.activity, response, null, false);
                    }
                }
            }
        }catch (Exception ex)
        {
            ResponseDialogs.showAlert(this.client.activity);
        }
    }
}
