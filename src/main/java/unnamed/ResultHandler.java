/*
 * Closes the loading indicator, then, while an activity exists, turns an errorCode 0 response into
 * a REMOVE sync through MemberSyncManager, a comment reload from page 0 and a toast; errors and
 * failed responses show dialogs instead.
 */
package unnamed;

import android.widget.Toast;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

/**
 * Callback for an unblock request. It reports the outcome through the fragment reached via
 * parent.unblockClick.adapter.owner.
 */
class ResultHandler implements FutureCallback<Response> {
	final UnblockConfirmClickListener	parent;
	/**
	 * type and key come from the caller and are passed unchanged to MemberSyncManager on success.
	 */
	final int				type;
	final String			key;

	ResultHandler(UnblockConfirmClickListener parent, int type, String key) {
		this.parent = parent;
		this.type = type;
		this.key = key;
	}

	public void handleResult(Exception e, Response result) {
		parent.unblockClick.adapter.owner.dismissLoading();
		try {
			// Only a null activity stops the handling here; unlike DeleteCommentCallback there is
			// no isAdded check.
			if (parent.unblockClick.adapter.owner.getActivity() != null) {
				if (e != null) {
					ResponseDialogs.showSessionErrorDialog(parent.unblockClick.adapter.owner.getActivity());
				} else if (result != null && result.errorCode == 0) {
					MemberSyncManager.syncMemberAction(5, type, result, parent.unblockClick.adapter.context, key, "REMOVE", null);
					parent.unblockClick.adapter.owner.pageNum = 0;
					parent.unblockClick.adapter.owner.loadComments(parent.unblockClick.adapter.owner.viewerRole, true);
					Toast.makeText(parent.unblockClick.adapter.owner.getActivity(), "您已经取消该会员的拉黑操作！", Toast.LENGTH_LONG).show();
				} else {
					ResponseDialogs.showResponseDialogWithCallback(parent.unblockClick.adapter.owner.getActivity(), result, null, false, false, null);
				}
			}
		} catch (Exception ex) {
			// Exceptions during handling show a generic alert through the same activity.
			ResponseDialogs.showAlert(parent.unblockClick.adapter.owner.getActivity());
		}
	}

	@Override
	public void onCompleted(Exception e, Response result) {
		handleResult(e, result);
	}
}
