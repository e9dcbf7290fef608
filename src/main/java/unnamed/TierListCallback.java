/*
 * Handles the tier list reply and closes the progress dialog first. A transport failure shows a
 * session error dialog. Code 0 with a payload is parsed into a RechargeActivity.Page, whose tiers
 * are stored and listed, and the loading view is hidden.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.RechargeActivity;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

/**
 * Reply of api_tierinfo (type 0): keeps the wealth tiers and builds the list.
 */
public class TierListCallback implements FutureCallback<Response> {
    final RechargeActivity activity;

    public TierListCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        activity.dismissProgressDialog();
        try {
            if (e != null) {
                ResponseDialogs.showSessionErrorDialog(activity);
            } else if (response != null && response.errorCode == 0 && response.payload != null) {
                RechargeActivity.Page page = Constants.jsonConverter.fromJson(response.payload.toString(), RechargeActivity.Page.class);
                RechargeActivity.setTiers(activity, page.tierList);
                RechargeActivity.setupTierList(activity);
                activity.loadingView.setVisibility(View.GONE);
            } else {
                ResponseDialogs.showResponseDialog(activity, response, null, false);
            }
        } catch (Exception ex) {
            // Parse or view failures are only printed, which leaves the loading view visible.
            ex.printStackTrace();
        }
    }
}
