/*
 * Handles the server reply to a photo upload for the fragment. The loading indicator is always
 * dismissed, and the rest runs only while the fragment has an activity. A thrown error shows the
 * session error dialog, and a null or failed response shows the response dialog. Success takes the
 * new photo lists from the payload, raises the album count by one, updates the count label and
 * redraws.
 */
package unnamed;

import android.content.Context;

import com.quavario.hongniang.fragment.UserInformationSummaryFragment;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

public class PhotoUploadCallback implements FutureCallback<Response> {

    final UserInformationSummaryFragment fragment;

    public PhotoUploadCallback(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        fragment.dismissLoading();
        if(fragment.getActivity() != null) {
            if(e != null) {
                ResponseDialogs.showSessionErrorDialog((Context) fragment.getActivity());
            } else if(response == null || response.errorCode != 0) {
                ResponseDialogs.showResponseDialog(fragment.getActivity(), response, null, false);
                // Redrawing on failure puts the wall back to the session member's current photos.
                fragment.renderPhotoWall(fragment.getView(), UserSession.getMember());
            } else {
                UserInformationSummaryFragment.Photos photos = Constants.jsonConverter.fromJson(response.payload, UserInformationSummaryFragment.Photos.class);
                UserSession.getMember().photoLinks = photos.photoLinks;
                UserSession.getMember().photoThumbnailLinks = photos.photoThumbnailLinks;
                UserSession.setLastUpdateTime(response.currentTimestamp);
                UserSession.getMember().photoAlbumCount++;
                UserInformationSummaryFragment.updatePhotoCountFor(fragment, UserSession.getMember() == null ? "" : String.valueOf(UserSession.getMember().photoAlbumCount));
                fragment.renderPhotoWall(fragment.getView(), UserSession.getMember());
            }
        }
    }

}
