/*
 * Handles the server reply to posting a comment from MomentDetailFragment. On success it clears
 * the input and builds a MomentComment from the returned commentId, the posted text and the
 * fragment's replyCommentId. It puts that comment at the top of the list, clears the reply target,
 * and notifies the adapter and the broadcast. Errors show a session or response dialog, and any
 * exception during handling shows a generic alert.
 */
package unnamed;

import android.content.Context;

import com.quavario.hongniang.model.MomentComment;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class CommentPostCallback2 implements FutureCallback<Response> {
	final MomentDetailFragment fragment;
	final String commentText;

	CommentPostCallback2(MomentDetailFragment fragment, String commentText) {
		this.fragment = fragment;
		this.commentText = commentText;
	}

	public void handleCommentResult(Exception exception, Response response) {
		fragment.dismissLoading();
		try {
			if (((fragment.getActivity() != null)
					&& (!fragment.getActivity().isFinishing()))) {
				if (exception != null) {
					ResponseDialogs
							.showSessionErrorDialog((Context) fragment
									.getActivity());
				} else {
					if ((response == null) || (response.errorCode != 0)) {
						ResponseDialogs.showResponseDialogWithCallback(
								fragment.getActivity(), response, null, false,
								false, null);
						return;
					}
					// The input is cleared only after a success, so a failed post keeps the typed
					// text.
					fragment.commentInput.setHint("");
					fragment.commentInput.setText("");
					fragment.commentInput.clearFocus();
					int commentId = response.payload.getAsJsonObject()
							.get("commentId").getAsInt();
					MomentComment comment = fragment.buildComment(response,
							commentId, this.commentText, fragment.replyCommentId);
					// If no comment can be built, the list and reply target stay as they were.
					if (comment == null) {
						return;
					}
					// Index 0 puts the new comment first in the list.
					fragment.comments.add(0, comment);
					fragment.clearReplyTarget();
					fragment.commentAdapter.notifyDataSetChanged();
					fragment.broadcastMomentAction();
				}
			}
		} catch (Exception e) {
			ResponseDialogs.showAlert(fragment.getActivity());
		}
	}

	@Override
	public void onCompleted(Exception exception, Response response) {
		handleCommentResult(exception, response);
	}

}
