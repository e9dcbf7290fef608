/*
 * Handles the reply to the photo request that MemberInfoFragment sends. It hides the progress
 * indicator, then shows a session error dialog on failure, or the server's response dialog with a
 * success message. If anything throws while the dialogs are shown, a generic alert is shown
 * instead.
 */
package unnamed;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class InviteCallback implements FutureCallback<Response> {
    final MemberInfoFragment fragment;

    InviteCallback(MemberInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns early when the fragment is detached or has no activity, because every dialog below
     * needs a live activity.
     */
    public void handleResponse(Exception e, Response result) {
        fragment.hideProgress();
        try {
            if(!fragment.isAdded() ){
                return;
            }
            fragment.hideProgress();
            if (fragment.getActivity() == null) {
                return;
            }
            if (e != null) {
                ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
            } else {
                ResponseDialogs.showResponseDialog(fragment.getActivity(), result, "邀请发送成功", false);
            }
        } catch (Exception e2) {
            ResponseDialogs.showAlert(fragment.getActivity());
        }
    }

    @Override
    public void onCompleted(Exception exception, Response response) {
        handleResponse(exception,response);
    }
}
