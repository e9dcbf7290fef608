/*
 * Handles the refresh of the signed-in user's profile. On success it replaces the session user's
 * info with the parsed payload, keeps the previous systemToken, and saves the server's timestamp
 * as the last update time. A server error instead shows the response dialog. After either case the
 * session member is shown; a transport error only shows a session error dialog.
 */
package unnamed;

import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

class MemberLoadCallback implements FutureCallback<Response> {
    final MemberInfoFragment fragment;

    MemberLoadCallback(MemberInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(Exception e, Response result) {
        fragment.hideProgress();
        try {
            if (fragment.getActivity() == null) {
                return;
            }
            if (e != null) {
                ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
                return;
            } else if (result == null || result.errorCode != 0) {
                ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), result, null, false, false, null);
            } else {
                // The token is read first because the object parsed from the payload replaces info
                // entirely.
                String token = UserSession.getUser().info.systemToken;
                UserSession.getUser().info = Constants.jsonConverter.fromJson(result.payload, Member.class);
                UserSession.getUser().info.systemToken = token;
                UserSession.setLastUpdateTime(result.currentTimestamp);
            }
            fragment.showMember(UserSession.getMember());
        } catch (Exception e2) {
            ResponseDialogs.showAlert(fragment.getActivity());
        }
    }

    @Override
    public void onCompleted(Exception exception, Response response) {
        handleResponse(exception,response);
    }
}
