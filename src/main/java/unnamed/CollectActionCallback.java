/*
 * Handles the server's reply to a collection request sent by
 * MemberListFragment2.requestCollectAction. It always hides the loading dialog first. On success
 * it maps the collection type to an action type, builds account info for the member, syncs the
 * action through MemberSyncManager and refreshes the list. A request error shows a session error
 * dialog, and any exception thrown while handling the reply shows a generic alert. The fields hold
 * the request's arguments so the reply can be tied back to the member it concerns.
 */
package unnamed;

import com.quavario.hongniang.model.AccountInfo;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class CollectActionCallback implements FutureCallback<Response> {
    final MemberListFragment2 fragment;
    final int collectionType;
    final String collectionAction;
    final MemberSummary summary;
    final int targetId;
    final String gotyeAccount;

    CollectActionCallback(MemberListFragment2 fragment, int collectionType, String collectionAction, MemberSummary summary, int targetId, String gotyeAccount) {
        this.fragment = fragment;
        this.collectionType = collectionType;
        this.collectionAction = collectionAction;
        this.summary = summary;
        this.targetId = targetId;
        this.gotyeAccount = gotyeAccount;
    }

    public void handleResult(Exception e, Response resp) {
        fragment.dismissLoadingDialog();
        try {
            // A detached fragment has no activity, so no dialog or sync is attempted.
            if (fragment.getActivity() != null) {
                if (e != null) {
                    //发生错误了
                    ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
                } else {
                    // Only errorCode 0 counts as success. The response dialog after this block is
                    // shown either way, including when resp is null.
                    if (resp != null && resp.errorCode == 0) {
                        int actionType = fragment.mapActionType(collectionType);
                        // Collection types other than 0, 1 and 2 map to -1. Returning here skips
                        // the sync, the refresh and the response dialog, but the loading dialog is
                        // already gone.
                        if (actionType == -1) {
                            return;
                        }
                        MessageAccountStore messageAccountStore = new MessageAccountStore(fragment.getActivity());
                        AccountInfo accountInfo = messageAccountStore.buildAccountInfo(collectionType, collectionAction,
                                summary, summary.memberId, fragment.getActivity());
                        MemberSyncManager.syncMemberAction(actionType, targetId, resp,
                                fragment.getActivity(), this.gotyeAccount, collectionAction, accountInfo);
                        // Reloads the list so a removed member disappears.
                        fragment.onRefresh();
                    }
                    ResponseDialogs.showResponseDialog(fragment.getActivity(), resp, null, false);
                }
            }
        } catch (Exception exception) {
            ResponseDialogs.showAlert(fragment.getActivity());
        }
    }

    @Override
    public void onCompleted(Exception e, Response resp) {
        handleResult(e, resp);
    }
}
