/*
 * Callback for a photo load request that closes the progress dialog, then on success saves the
 * parsed photo set with the server timestamp and loads it into the activity, showing an error
 * dialog otherwise.
 */
package unnamed;

import com.quavario.hongniang.PhotoWallActivity;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment.Photos;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

public class PhotosLoadCatchCallback implements FutureCallback {

    final PhotoWallActivity activity;

    public PhotosLoadCatchCallback(PhotoWallActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(Exception error, Response response) {

        this.activity.dismissProgressDialog();

        // Any exception raised while parsing, saving, loading or showing a dialog is caught here
        // and replaced by a generic alert, so a bad payload does not escape the callback.
        try {
            if (error != null) {
                ResponseDialogs.showSessionErrorDialog(this.activity);
            } else if (response != null && response.errorCode == 0) {
                final Photos folder = Constants.jsonConverter.fromJson(response.payload, Photos.class);
                PhotoWallActivity.savePhotos(this.activity, folder, response.currentTimestamp);
                PhotoWallActivity.loadPhotos(this.activity, folder);
            } else {
                ResponseDialogs.showResponseDialog(this.activity, response, null, false);
            }
        } catch (Exception e) {
            ResponseDialogs.showAlert(this.activity);
        }
    }

    @Override
    public void onCompleted(Exception e, Object result) {
        handleResponse(e, (Response) result);
    }
}
