/*
 * Receives the detail response that MemberInfoFragment requests for a member id. It hides progress
 * and tries to dismiss the host's progress dialog. It then shows either a session error, or the
 * server's response dialog while handing the parsed member to showMember.
 */
package unnamed;

import com.quavario.hongniang.MemberDetailInfoActivity;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

class MemberDetailCallback implements FutureCallback<Response> {
    final MemberInfoFragment fragment;

    MemberDetailCallback(MemberInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(Exception e, Response response) {
        fragment.hideProgress();
        try {
            if (fragment.getActivity() == null) {
                return;
            }
            try {
                // The cast fails when the host is not a MemberDetailInfoActivity; the empty catch
                // lets the response still be handled.
                MemberDetailInfoActivity activity = (MemberDetailInfoActivity) fragment.getActivity();
                activity.dismissProgressDialog();
            } catch (Exception e2) {
            }
            if (e != null) {
                ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
            } else {
                ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), response, null, false, false, null);
                // A null response or a nonzero errorCode passes null, which makes showMember hide
                // the whole view.
                fragment.showMember((response == null || response.errorCode != 0) ? null : Constants.jsonConverter.fromJson(response.payload, Member.class));
            }
        } catch (Exception e3) {
            ResponseDialogs.showAlert(fragment.getActivity());
        }
    }

    @Override
    public void onCompleted(Exception exception, Response response) {
        handleResponse(exception,response);
    }
}
