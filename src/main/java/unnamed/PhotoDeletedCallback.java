/*
 * Handles the server reply after a photo is deleted. The loading indicator is dismissed in every
 * case, and the rest runs only while the fragment has an activity. An exception shows the session
 * error dialog, and a null response or non-zero error code shows the response dialog. Success
 * replaces the session member's photo lists, lowers the album count by one and redraws the count
 * and the photo wall.
 */
package unnamed;

import android.content.Context;

import com.quavario.hongniang.fragment.UserInformationSummaryFragment;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

public class PhotoDeletedCallback implements FutureCallback<Response> {

    final UserInformationSummaryFragment fragment;

    public PhotoDeletedCallback(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        fragment.dismissLoading();
        if (fragment.getActivity() != null) {
            if (e != null) {
                ResponseDialogs.showSessionErrorDialog((Context) fragment.getActivity());
                return;
            }

            if (response == null || response.errorCode != 0) {
                ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), response, null, false, false, null);
            } else {
                UserInformationSummaryFragment.Photos photos = Constants.jsonConverter.fromJson(response.payload, UserInformationSummaryFragment.Photos.class);
                Member member = UserSession.getMember();
                // Without a session member the reply is parsed but nothing is updated or redrawn.
                if (member != null) {
                    member.photoLinks = photos.photoLinks;
                    member.photoThumbnailLinks = photos.photoThumbnailLinks;
                    member.photoAlbumCount--;
                    UserInformationSummaryFragment.updatePhotoCountFor(fragment, member == null ? "" : String.valueOf(member.photoAlbumCount));
                    UserSession.setLastUpdateTime(response.currentTimestamp);
                    fragment.renderPhotoWall(fragment.getView(), UserSession.getMember());
                }
            }
        }
    }

}
