/*
 * Completion callback for an unblock request. It hides the loading view and shows the server
 * result with a success text. On error code 0 it clears the member's blocked flag and syncs action
 * code 5 with "REMOVE".
 */
package unnamed;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class UnblockResponseCallback implements FutureCallback<Response> {
    final PersonDetailFragment fragment;
    final int requestType;
    final String source;

    UnblockResponseCallback(PersonDetailFragment fragment, int requestType, String source) {
        this.fragment = fragment;
        this.requestType = requestType;
        this.source = source;
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        fragment.dismissLoading();
        try {
            // Runs whether or not e is set. Anything thrown here or in the sync goes to the catch,
            // which shows a generic alert.
            ResponseDialogs.showResponseDialog(fragment.getActivity(), response, "您已经成功取消拉黑！", false);
            if (response != null && response.errorCode == 0) {
                fragment.member.isBlocked = false;
                MemberSyncManager.syncMemberAction(5, requestType, response, fragment.getActivity(), source, "REMOVE", null);
            }
        } catch (Exception ex) {
            ResponseDialogs.showAlert(fragment.getActivity());
        }
    }
}
