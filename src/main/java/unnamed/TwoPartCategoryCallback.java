/*
 * Completion handler that loads category data for TwoPartMomentCategoryActivity. A non-zero
 * errorCode shows the session-error dialog. errorCode 0 with a payload parses the payload's
 * categoryInfo member into a CategoryInfo with the shared JSON converter, stores it on the
 * activity and refreshes the screen. An exception while handling, such as a missing categoryInfo
 * member, ends in an alert.
 */
package unnamed;

import com.quavario.hongniang.TwoPartMomentCategoryActivity;
import com.quavario.hongniang.model.CategoryInfo;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

public class TwoPartCategoryCallback implements FutureCallback<Response> {

    final TwoPartMomentCategoryActivity activity;

    public TwoPartCategoryCallback(TwoPartMomentCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        try {
            if (response.errorCode != 0) {
                ResponseDialogs.showSessionErrorDialog(activity);
            } else if (response.errorCode == 0 && response.payload != null) {
                activity.category = Constants.jsonConverter.fromJson(response.payload.getAsJsonObject().get("categoryInfo").toString(), CategoryInfo.class);
                // The refresh runs only when parsing produced an object; a null result leaves the
                // screen unchanged.
                if (activity.category != null) {
                    TwoPartMomentCategoryActivity.refreshCategory(activity);
                }
            }
        } catch (Exception err) {
            ResponseDialogs.showAlert(activity);
        }
    }

}
