/*
 * Completion handler for a topic load request. Unless the activity is finishing, it dismisses the
 * progress indicator and passes a response with errorCode 0 to onTopicLoaded. A transport
 * exception shows the session-error dialog, and any other response shows the generic response
 * dialog. An exception thrown while handling becomes an alert.
 */
package unnamed;

import com.quavario.hongniang.TopicDetailActivity;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class TopicDetailRefreshCallback implements FutureCallback<Response> {

    final TopicDetailActivity activity;

    public TopicDetailRefreshCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, Response response) {

        // Returns before touching any dialog once the activity is closing, so nothing is shown on
        // a window that is going away.
        if (activity.isFinishing()) {
            return;
        }

        activity.dismissProgress();
        try {
            if (activity != null) {

                if (e != null) {
                    ResponseDialogs.showSessionErrorDialog(activity);
                } else if (response != null
                        && response.errorCode == 0) {
                    activity.onTopicLoaded(response);
                } else {
                    ResponseDialogs.showResponseDialogWithCallback(activity, response, null, false, false, null);
                }
            }
        } catch (Exception err) {
            ResponseDialogs.showAlert(activity);
        }
    }

}
