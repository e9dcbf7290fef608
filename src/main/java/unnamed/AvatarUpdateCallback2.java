/*
 * Handles the server reply to an avatar change for the fragment. The loading indicator is
 * dismissed first in every case, and nothing else runs unless the fragment still has an activity.
 * A thrown error shows the session error dialog, and a null response or non-zero error code shows
 * the response dialog. Success updates both the avatar on screen and the session member.
 */
package unnamed;

import android.content.Context;

import com.quavario.hongniang.fragment.UserInformationSummaryFragment;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

public class AvatarUpdateCallback2 implements FutureCallback<Response> {

    final UserInformationSummaryFragment fragment;

    public AvatarUpdateCallback2(UserInformationSummaryFragment fragment) {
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
                ResponseDialogs.showResponseDialog(fragment.getActivity(), response, null, false);
            } else {
                // Round-tripping through JSON gives a separate copy, so setting avatarVerifyStatus
                // to 1 below changes what is drawn but not the session member, which receives only
                // the two links.
                Member member = Constants.jsonConverter.fromJson(Constants.jsonConverter.toJson(UserSession.getMember()), Member.class);
                member.avatarThumbnailLink = response.payload.getAsJsonObject().get("avatarThumbnailLink").getAsString();
                member.avatarLink = response.payload.getAsJsonObject().get("avatarLink").getAsString();
                member.avatarVerifyStatus = 1;
                UserInformationSummaryFragment.bindAvatarInfoFor(fragment, fragment.getView(), member);
                UserSession.getMember().avatarLink = response.payload.getAsJsonObject().get("avatarLink").getAsString();
                UserSession.getMember().avatarThumbnailLink = response.payload.getAsJsonObject().get("avatarThumbnailLink").getAsString();
                UserSession.setLastUpdateTime(response.currentTimestamp);
            }
        }
    }

}
