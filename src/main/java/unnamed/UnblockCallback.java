/*
 * Handles the server reply to an unblock request. It hides loading and then checks that the
 * activity still exists. On an exception it shows a session error, and on a null reply or a
 * nonzero errorCode it shows a response dialog. On success it syncs the REMOVE action for the
 * member and chat account, clears the comments, reloads from page 0 and shows a toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class UnblockCallback implements FutureCallback<Response> {
	final UnblockConfirmListener2 parent;
	final int memberId;
	final String accountId;

	UnblockCallback(UnblockConfirmListener2 parent, int memberId, String accountId) {
		super();
		this.parent = parent;
		this.memberId = memberId;
		this.accountId = accountId;
	}

	public void onResult(Exception e, Response result) {
		parent.parent.adapter.fragment.dismissLoading();
		try {
			if (parent.parent.adapter.fragment.getActivity() != null) {
				if (e != null) {
					ResponseDialogs
							.showSessionErrorDialog((Context) parent.parent.adapter.fragment.getActivity());
				} else if (result == null || result.errorCode != 0) {
					ResponseDialogs.showResponseDialogWithCallback(
							parent.parent.adapter.fragment.getActivity(), result, null, false, false, null);
				} else {
					MemberSyncManager.syncMemberAction(5,
							memberId, result, parent.parent.adapter.fragment.getActivity(),
							accountId, "REMOVE", null);
					// Clearing the list and setting pageNum to 0 before loadComments makes the
					// reload start from the first page.
					parent.parent.adapter.comments.clear();
					parent.parent.adapter.fragment.pageNum = 0;
					parent.parent.adapter.fragment.loadComments();
					Toast.makeText(parent.parent.adapter.fragment.getActivity(),
							"您已经取消该会员的拉黑操作！", Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception ex) {
			// Any exception thrown while updating falls back to a generic alert.
			ResponseDialogs.showAlert(parent.parent.adapter.fragment.getActivity());
		}
	}

	@Override
	public void onCompleted(Exception e, Response result) {
		this.onResult(e, result);
	}
}
