/*
 * Handles the tier-list reply by first closing the progress dialog, then branching three ways. A
 * network exception shows the session-error dialog. A reply with errorCode 0 and a payload is
 * converted by Constants.jsonConverter into a Page, whose tierList becomes the activity's tiers
 * before the list is built and the loading view is hidden. Any other reply goes to the generic
 * response dialog.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.RechargeVipActivity;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

/**
 * Reply of api_tierinfo (type 1): keeps the VIP tiers and builds the list.
 */
public class VipTierCallback implements FutureCallback<Response> {
    final RechargeVipActivity activity;

    public VipTierCallback(RechargeVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        activity.dismissProgressDialog();
        try {
            if (e != null) {
                ResponseDialogs.showSessionErrorDialog(activity);
            } else if (response != null && response.errorCode == 0 && response.payload != null) {
                RechargeVipActivity.Page page = Constants.jsonConverter.fromJson(response.payload.toString(), RechargeVipActivity.Page.class);
                // The adapter reads tiers from the activity on each call, so the field is assigned
                // before setupList builds the list.
                activity.tiers = page.tierList;
                RechargeVipActivity.setupList(activity);
                activity.loadingView.setVisibility(View.GONE);
            } else {
                ResponseDialogs.showResponseDialog(activity, response, null, false);
            }
        } catch (Exception ex) {
            // A failure here, such as a payload that does not convert, is printed and dropped, and
            // the loading view stays visible because the hide step was not reached.
            ex.printStackTrace();
        }
    }
}
