/*
 * Callback for the photo-delete request. Once the server answers it closes the progress dialog,
 * then on success stores the returned photo set with the server timestamp and removes the photo at
 * the remembered position from the activity; failures show a dialog instead.
 */
package unnamed;

import com.quavario.hongniang.PhotoWallActivity;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment.Photos;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

class PhotoDeleteResponseCallback implements FutureCallback {

    final PhotoWallAdapter adapter;
    final int position;

    PhotoDeleteResponseCallback(PhotoWallAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void handleResponse(Exception error, Response response) {
        this.adapter.activity.dismissProgressDialog();

        if (this != null) {
            // A transport error, where there is no response, gets the session error dialog; a null
            // response or a nonzero error code goes to the generic response dialog.
            if (error != null) {
                ResponseDialogs.showSessionErrorDialog(this.adapter.activity);
            } else if (response != null && response.errorCode == 0) {
                final Photos folder = Constants.jsonConverter.fromJson(response.payload, Photos.class);
                PhotoWallActivity.savePhotos(this.adapter.activity, folder, response.currentTimestamp);

                PhotoWallActivity.removePhoto(this.adapter.activity, this.position);
            } else {
                ResponseDialogs.showResponseDialogWithCallback(this.adapter.activity, response, null, false, false,
                        null);
            }
        }
    }

    @Override
    public void onCompleted(Exception e, Object result) {
        handleResponse(e, (Response) result);
    }
}
