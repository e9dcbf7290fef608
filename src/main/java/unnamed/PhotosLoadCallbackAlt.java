/*
 * Applies a server reply with the member's photo lists to a UserInfoFragment, in the same way as
 * PhotosLoadCallback on success. After dismissing the loading indicator it stops if the fragment
 * has no activity. It differs on a non-zero error code: it shows the response dialog through the
 * callback variant with no callback and does not redraw the photo grid. A request exception shows
 * a session error dialog, and any other exception shows a generic alert.
 */
package unnamed;

import android.content.Context;

import com.quavario.hongniang.fragment.UserInfoFragment;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

public class PhotosLoadCallbackAlt implements FutureCallback {
    final UserInfoFragment fragment;

    public PhotosLoadCallbackAlt(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void handlePhotosResult(Exception e, Response response) {
        fragment.dismissLoading();
        try {
            if (fragment.getActivity() != null) {
                if (e == null) {
                    if (response != null && response.errorCode == 0) {
                        // Both link arrays come from one converted Photos object, so they are
                        // replaced together.
                        UserInfoFragment.Photos photos = Constants.jsonConverter.fromJson
                                (response.payload, UserInfoFragment.Photos.class);
                        fragment.member.photoLinks = photos.photoLinks;
                        fragment.member.photoThumbnailLinks = photos.photoThumbnailLinks;
                        UserSession.setLastUpdateTime(response.currentTimestamp);
                        fragment.bindPhotoGrid(fragment.getView(), fragment.member);
                    } else {
                        ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), response, null, false, false, null);
                    }
                } else {
                    ResponseDialogs.showSessionErrorDialog((Context) fragment.getActivity());
                }
            }
        } catch (Exception e1) {
            ResponseDialogs.showAlert(fragment.getActivity());
        }
    }

    @Override
    public void onCompleted(Exception arg0, Object arg1) {
        handlePhotosResult(arg0, (Response) arg1);
    }
}
