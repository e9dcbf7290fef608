/*
 * Handles the reply-deletion response for the comment fragment reached through
 * owner.owner.owner.owner. The loading indicator is closed first; then, if the fragment is still
 * added and has an activity, errorCode 0 restarts comment paging, while a request error or failed
 * response shows a dialog.
 */
package unnamed;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class DeleteCommentCallback implements FutureCallback<Response> {
	final ConfirmDeleteClickListener	owner;

	DeleteCommentCallback(ConfirmDeleteClickListener owner) {
		this.owner = owner;
	}

	public void handleResult(Exception e, Response result) {
		owner.owner.owner.owner.dismissLoading();
		try {
			if (owner.owner.owner.owner.isAdded()) {
				owner.owner.owner.owner.dismissLoading();
				if (owner.owner.owner.owner.getActivity() != null) {
					if (e != null) {
						ResponseDialogs.showSessionErrorDialog(owner.owner.owner.owner.getActivity());
					} else if (result != null && result.errorCode == 0) {
						// Paging restarts at 0 and the cached commentCount drops by one before
						// comments are reloaded for the current viewerRole.
						owner.owner.owner.owner.pageNum = 0;
						owner.owner.owner.owner.datingInfo.commentCount = owner.owner.owner.owner.datingInfo.commentCount - 1;
						owner.owner.owner.owner.loadComments(owner.owner.owner.owner.viewerRole, true);
					} else {
						ResponseDialogs.showResponseDialogWithCallback(owner.owner.owner.owner.getActivity(), result, null, false, false, null);
					}
				}
			}
		} catch (Exception ex) {
			// Any exception while handling the result shows a generic alert.
			ResponseDialogs.showAlert(owner.owner.owner.owner.getActivity());
		}
	}

	@Override
	public void onCompleted(Exception e, Response result) {
		handleResult(e, result);
	}
}
