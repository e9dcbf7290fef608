/*
 * Completes a block request started by BlockConfirmClickListener. After dismissing loading, it
 * does nothing if the fragment has no activity. A transport error shows the session error dialog.
 * A zero errorCode syncs the block through MemberSyncManager, reloads comments and shows a toast,
 * and any other reply shows the server's response dialog. Exceptions thrown during handling fall
 * back to the generic alert.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class BlockResultCallback implements FutureCallback {
    final BlockConfirmClickListener blockClick;
    final int memberId;
    final String gotyeAccount;

    BlockResultCallback(BlockConfirmClickListener blockClick, int memberId, String gotyeAccount) {
        this.blockClick = blockClick;
        this.memberId = memberId;
        this.gotyeAccount = gotyeAccount;
    }

    @Override
    public void onCompleted(Exception error, Object result) {
        handleResponse(error, (Response) result);
    }

    public void handleResponse(Exception error, Response response) {
        blockClick.blockListener.adapter.owner.dismissLoading();
        try {
            // getActivity() is null once the fragment is detached; skipping then avoids building
            // dialogs or toasts without a context.
            if (blockClick.blockListener.adapter.owner.getActivity() != null) {

                if (error != null) {
                    ResponseDialogs
                            .showSessionErrorDialog((Context) blockClick.blockListener.adapter.owner.getActivity());
                } else {
                    if (response != null
                            && response.errorCode == 0) {
                        // Passes the captured member id and account with action code 5 and "ADD",
                        // matching the request that was sent.
                        MemberSyncManager.syncMemberAction(5,
                                memberId, response,
                                blockClick.blockListener.adapter.context,
                                gotyeAccount,
                                "ADD", null);
                        // pageNum is reset to 0 before loadComments is called with true, so the
                        // list is reloaded from its first page and rows are rebound.
                        blockClick.blockListener.adapter.owner.pageNum = 0;
                        CommentFragment.loadComments(blockClick.blockListener.adapter.owner, blockClick.blockListener.adapter.owner.viewerRole, true);
                        Toast.makeText(blockClick.blockListener.adapter.owner.getActivity(), "该会员已经被您拉黑！", Toast.LENGTH_LONG).show();
                    } else {
                        ResponseDialogs
                                .showResponseDialogWithCallback(
                                        blockClick.blockListener.adapter.owner.getActivity(),
                                        response,
                                        null, false,
                                        false, null);
                    }
                }
            }
        } catch (Exception ex) {
            ResponseDialogs
                    .showAlert(blockClick.blockListener.adapter.owner.getActivity());
        }
    }
}
