/*
 * Handles the server reply to a comment delete. It hides loading, then acts only while the
 * activity exists and is not finishing. On an exception it shows a session error. On errorCode 0
 * it removes the row, refreshes the list, lowers the reply count shown in the header, confirms
 * with a dialog and broadcasts the change. Any other reply gets a response dialog.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class DeleteCommentCallback2 implements FutureCallback<Response> {
	final DeleteCommentConfirmListener parent;

	DeleteCommentCallback2(DeleteCommentConfirmListener parent) {
		super();
		this.parent = parent;
	}

	public void onResult(Exception e, Response result) {
		parent.parent.adapter.fragment.dismissLoading();
		try {
			if (parent.parent.adapter.fragment.getActivity() != null
					&& !parent.parent.adapter.fragment.getActivity().isFinishing()) {
				if (e != null) {
					ResponseDialogs
							.showSessionErrorDialog((Context) parent.parent.adapter.fragment
									.getActivity());
				} else if (result != null && result.errorCode == 0) {
					// Removes by the position saved at bind time; notifyDataSetChanged follows so
					// the list view redraws with one row fewer.
					parent.parent.adapter.fragment.comments
							.remove(parent.parent.position);
					parent.parent.adapter.fragment.commentAdapter
							.notifyDataSetChanged();
					// The count goes, for example, from 4 to 3 and is written as plain text into
					// the header's bestTime view.
					parent.parent.adapter.fragment.moment.momentInfo.replyCount--;
					((TextView) parent.parent.adapter.fragment.headerView
							.findViewById(R.id.bestTime))
							.setText(""
									+ parent.parent.adapter.fragment.moment.momentInfo.replyCount);
					parent.parent.adapter.fragment.showDialog(null, "成功删除评论。");
					parent.parent.adapter.fragment.broadcastMomentAction();
				} else {
					ResponseDialogs.showResponseDialog(parent.parent.adapter.fragment.getActivity(),
							result, null, false);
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
