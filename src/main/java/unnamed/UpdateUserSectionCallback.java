/*
 * Completion handler for saving one section of the user's profile. It closes the progress dialog
 * and, on errorCode 0, reads lastUpdateTime from the payload. It passes that value with the extra
 * object to the fragment's saveSection, so the fragment stores its own data. Exceptions show the
 * session-error dialog, and other responses show the generic response dialog. An exception while
 * handling, such as a missing lastUpdateTime, shows an alert.
 */
package unnamed;

import com.quavario.hongniang.UpdateUserSectionActivity;
import com.quavario.hongniang.fragment.UpdateUserSectionBaseFragment;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class UpdateUserSectionCallback implements FutureCallback<Response> {

    final UpdateUserSectionActivity activity;
    final UpdateUserSectionBaseFragment fragment;
    /**
     * Opaque value passed unchanged to saveSection; this class never reads it.
     */
    final Object extra;

    public UpdateUserSectionCallback(UpdateUserSectionActivity activity,
                                     UpdateUserSectionBaseFragment fragment,
                                     Object extra) {
        this.activity = activity;
        this.fragment = fragment;
        this.extra = extra;
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        activity.dismissProgressDialog();
        try {
            if (activity != null) {
                if (e != null) {
                    ResponseDialogs.showSessionErrorDialog(activity);
                } else if (response != null
                        && response.errorCode == 0) {
                    String lastUpdateTime = response.payload.getAsJsonObject()
                            .get("lastUpdateTime").getAsString();

                    fragment.saveSection(extra, lastUpdateTime, activity);
                } else {
                    ResponseDialogs.showResponseDialogWithCallback(activity, response, null, false, false, null);
                }
            }
        } catch (Exception err) {
            ResponseDialogs.showAlert(activity);
        }
    }

}
