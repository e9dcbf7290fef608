/*
 * Handles the response to a submitted comment. On success it clears the message field and reloads
 * the list. Any non-exception result is then passed to the response dialog with the submitting
 * string. A network exception shows the session error dialog, and any exception thrown while
 * handling shows a generic alert.
 */
package unnamed;

import android.widget.EditText;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class CommentSubmitCallback implements FutureCallback<Response> {
	final DatingCommentReplyFragment fragment;
	
	CommentSubmitCallback(DatingCommentReplyFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onCompleted(Exception e, Response result) {
		handleResponse(e, result);
	}
	
	public void handleResponse(Exception e, Response result) {
		try
		{
			// The finishing check comes before dismissLoading, so a closing screen keeps its
			// indicator untouched.
			if (fragment.getActivity().isFinishing()) {
				return;
			}
			fragment.dismissLoading();

			if (fragment.getActivity() == null) {
				return;
			}

			if (e != null) {
				ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
				return;
			}

			if (result != null) {
				if (result.errorCode == 0) {
					EditText input = (EditText)fragment.getView().findViewById(R.id.message);
					input.setText("");
					
					fragment.loadComments();
				}
			}

			// This dialog also runs for server error codes and for a null result, not only after a
			// success.
			ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), result, fragment.getResources().getString(R.string.comment_submitting), false, false, null);
		} catch (Exception ex) {
			// show failure message
			ResponseDialogs.showAlert(fragment.getActivity());
		}
	}
}
