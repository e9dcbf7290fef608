/*
 * Callback for a photo load request. It closes the progress dialog first, then on success parses
 * the payload as a photo set, saves it with the server timestamp and loads it into the activity.
 */
package unnamed;

import com.quavario.hongniang.PhotoWallActivity;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment.Photos;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

public class PhotosLoadCallback2 implements FutureCallback {

    final PhotoWallActivity activity;

    public PhotosLoadCallback2(PhotoWallActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(Exception error, Response response) {

        this.activity.dismissProgressDialog();

        if (this.activity != null) {
            // A transport error gets the session error dialog; a null response or a nonzero error
            // code goes to the generic response dialog, which receives the response as is.
            if (error != null) {
                ResponseDialogs.showSessionErrorDialog(this.activity);
            } else if (response != null && response.errorCode == 0) {
                final Photos folder = Constants.jsonConverter.fromJson(response.payload, Photos.class);
                PhotoWallActivity.savePhotos(this.activity, folder, response.currentTimestamp);
                PhotoWallActivity.loadPhotos(this.activity, folder);
            } else {
                ResponseDialogs.showResponseDialog(this.activity, response, null, false);
            }
        }
    }

    @Override
    public void onCompleted(Exception e, Object result) {
        handleResponse(e, (Response) result);
    }
}
