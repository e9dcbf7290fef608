/*
 * Handles the server reply to an avatar change for a UserInfoFragment. onCompleted casts the
 * result to Response for updateAvatar, which dismisses the loading indicator first and does
 * nothing more if the fragment has no activity. On success it stores the new link, sets the verify
 * status to 1, rebinds the avatar and records the server timestamp; a non-zero error code shows a
 * response dialog and a request exception shows a session error dialog.
 */
package unnamed;

import android.content.Context;

import com.quavario.hongniang.fragment.UserInfoFragment;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class AvatarUpdateCallback implements FutureCallback {
    final UserInfoFragment fragment;

    public AvatarUpdateCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void updateAvatar(Exception e, Response response) {
        fragment.dismissLoading();
        try {
            if (fragment.getActivity() != null) {
                if (e == null) {
                    if (response != null && response.errorCode == 0) {
                        // payload must be a JSON object with a string avatarLink; a parse or bind
                        // failure lands in the catch below and shows a generic alert.
                        fragment.member.avatarLink = response.payload.getAsJsonObject().get("avatarLink")
                                .getAsString();
                        fragment.member.avatarVerifyStatus = 1;
                        fragment.bindAvatar(fragment.getView(), fragment.member);
                        UserSession.setLastUpdateTime(response.currentTimestamp);
                    } else {
                        ResponseDialogs.showResponseDialog(fragment.getActivity(), response, null, false);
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
        updateAvatar(arg0, (Response) arg1);
    }
}
