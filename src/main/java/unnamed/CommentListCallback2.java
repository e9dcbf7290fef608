/*
 * Handles the response to the comment-list request made by loadComments. If the fragment is still
 * attached, it dismisses the loading indicator and then branches: a success parses the payload and
 * passes it to showCommentList. A server error replaces the fragment's view contents with an empty
 * box and shows a response dialog. A network exception shows a session error dialog.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.DatingCommentList;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

class CommentListCallback2 implements FutureCallback<Response> {
	final DatingCommentReplyFragment fragment;

	CommentListCallback2(DatingCommentReplyFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onCompleted(Exception e, Response result) {
		handleResponse(e, result);
	}
	
	public void handleResponse(Exception e, Response result) {
		try {
			// A detached fragment has nothing to update, so a late response is dropped without
			// touching the UI.
			if (!fragment.isAdded()) {
				return;
			}

			fragment.dismissLoading();
			
			if (fragment.getActivity() == null) {
				return;
			}

			if (e != null) {
				// On the first load, this path returns before the root view is made visible, so it
				// stays hidden.
				ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
				fragment.refreshLayout.setRefreshing(false);
				return;
			}

			// onViewCreated hides the root view; it becomes visible here on the first
			// non-exception response.
			fragment.getView().setVisibility(View.VISIBLE);
			
			if (result != null && result.errorCode == 0) {
				// loaded comment list
				fragment.showCommentList(Constants.jsonConverter.fromJson(result.payload, DatingCommentList.class));
			} else {
				ViewGroup r = (ViewGroup) fragment.getView();
				r.removeAllViews();
				View.inflate(fragment.getActivity(), R.layout.custom_empty_box, r);
				
				ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), result, null, false, false, null);
			}

			// Reached after success or a server error; a network exception stops it above.
			fragment.refreshLayout.setRefreshing(false);
		} catch (Exception ex) {
			// show failure message
			ResponseDialogs.showAlert(fragment.getActivity());
		}
	}
}
