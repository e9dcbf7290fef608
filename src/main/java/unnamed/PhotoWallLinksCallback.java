/*
 * Callback for the photo wall list request. After closing the progress dialog it shows the session
 * error dialog on a transport error, and on a successful response parses the payload according to
 * wallType: types 1 and 2 become a photo links page that is stored on the activity, signalled
 * through refreshHandler and shown, and type 3 becomes a page of members for the member list.
 * Other wall types, and responses with a nonzero error code, lead to nothing beyond the closed
 * dialog.
 */
package unnamed;

import android.os.Message;

import com.quavario.hongniang.PhotoWallActivity;
import com.quavario.hongniang.PhotoWallActivity.PageLastOnline;
import com.quavario.hongniang.PhotoWallActivity.PageMemberAvatarLink;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

public class PhotoWallLinksCallback implements FutureCallback {

    final PhotoWallActivity activity;

    public PhotoWallLinksCallback(PhotoWallActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(Exception error, Response response) {

        this.activity.dismissProgressDialog();

        if (this.activity != null) {
            if (error != null) {
                ResponseDialogs.showSessionErrorDialog(this.activity);
            } else if (error == null && response.payload != null && response.errorCode == 0) {
                switch (this.activity.wallType) {
                    // own photos / another member's photos
                    case 1:
                    case 2: {
                        PhotoWallActivity.setPhotoLinksPage(this.activity,
                                Constants.jsonConverter.fromJson(response.payload.toString(),
                                        PageMemberAvatarLink.class));

                        // The refresh message is posted only when parsing produced a page, while
                        // showPhotos is called in either case.
                        if (PhotoWallActivity.getPhotoLinksPage(this.activity) != null) {
                            final Message message = Message.obtain();
                            this.activity.refreshHandler.sendMessage(message);
                        }

                        PhotoWallActivity.showPhotos(this.activity, PhotoWallActivity.getPhotoLinksPage(this.activity));
                        break;
                    }

                    // member list
                    case 3: {
                        final PageLastOnline member = Constants.jsonConverter.fromJson(response.payload.toString(),
                                PageLastOnline.class);
                        // The parsed member page is handed straight to the activity, which builds
                        // the member list from it.
                        PhotoWallActivity.showMemberList(this.activity, member);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onCompleted(Exception e, Object result) {
        handleResponse(e, (Response) result);
    }
}
