/*
 * Completion callback for a block request from PersonDetailFragment. It hides the loading view
 * first. Then, only while the fragment is attached, it shows a session error if the call failed,
 * or else the server result with a success text. On error code 0 it also marks the member blocked
 * and syncs action code 5 with "ADD".
 */
package unnamed;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class BlockResponseCallback implements FutureCallback<Response> {
    final PersonDetailFragment fragment;
    final int requestType;
    final String source;

    BlockResponseCallback(PersonDetailFragment fragment, int requestType, String source) {
        this.fragment = fragment;
        this.requestType = requestType;
        this.source = source;
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        fragment.dismissLoading();
        try {
            // getActivity() is null once the fragment is detached, and in that case no dialog is
            // built.
            if (fragment.getActivity() != null) {
                if (e != null) {
                    ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
                } else {
                    ResponseDialogs.showResponseDialog(fragment.getActivity(), response, "您已经成功拉黑了该会员！您将不会再收到TA的信息。", false);
                    if (response != null && response.errorCode == 0) {
                        fragment.member.isBlocked = true;

                        MemberSyncManager.syncMemberAction(5, requestType, response, fragment.getActivity(), source, "ADD", null);

                    }
                }
            }
        } catch (Exception ex) {
            ResponseDialogs.showAlert(fragment.getActivity());
        }
    }
}
