/*
 * Handles one page of comments for MomentDetailFragment. It updates the load-more footer, appends
 * the parsed comments to the fragment's list, redisplays them and scrolls to the end of the
 * earlier pages. Paging state lives in the fragment's pageNum and revision, so the arithmetic
 * holds only if pages are handled one after another. Any exception during handling, including a
 * missing JSON field, shows a generic alert.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.quavario.hongniang.R;

import android.widget.TextView;

import com.quavario.hongniang.model.MomentComment;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

import java.util.List;

class CommentListCallback implements FutureCallback<Response> {
	final MomentDetailFragment fragment;

	CommentListCallback(MomentDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void handleCommentListResult(Exception exception, Response response) {
		fragment.dismissLoading();
		try {
			if (((fragment.getActivity() != null)
					&& (!fragment.getActivity().isFinishing()))) {
				if (exception != null) {
					ResponseDialogs
							.showSessionErrorDialog(
									fragment.getActivity());
				} else {
					if ((response == null) || (response.errorCode != 0)) {
						// A failed reply disables the footer, so it cannot start another request,
						// and shows the load-failed text.
						fragment.footerView.setClickable(false);
						((TextView) fragment.footerView
								.findViewById(R.id.moment_comment_item_more))
								.setText(fragment.getActivity().getString(
										R.string.moment_comment_load_failed));
						return;
					}
					boolean hasMore = response.payload.getAsJsonObject()
							.get("hasMore").getAsBoolean();
					// revision counts the comments before this page at 20 per page; with pageNum 2
					// it is 40.
					fragment.revision = (fragment.pageNum * 20);
					if (hasMore) {
						// pageNum advances only when the server reports more comments, so the next
						// footer tap asks for the following page.
						fragment.pageNum++;
						fragment.footerView.setClickable(true);
						((TextView) fragment.footerView
								.findViewById(R.id.moment_comment_item_more))
								.setText(fragment.getActivity().getString(
										R.string.moment_comment_more));
					} else {
						fragment.footerView.setClickable(false);
						((TextView) fragment.footerView
								.findViewById(R.id.moment_comment_item_more))
								.setText(fragment.getActivity()
										.getString(
												R.string.moment_comment_no_anymore));
					}

					JsonElement commentListElement = response.payload
							.getAsJsonObject().get("commentList");
					List<MomentComment> commentList = (List<MomentComment>) new Gson()
							.fromJson(
									commentListElement,
									new MomentCommentListType(this)
											.getType());
					fragment.comments.addAll(commentList);
					fragment.showComments(fragment.comments);
					// Continuing the example, revision 40 selects row 39, the last comment of the
					// earlier pages.
					fragment.commentListView.setSelection(fragment.revision - 1);
				}
			}
		} catch (Exception e) {
			ResponseDialogs.showAlert(fragment.getActivity());
		}
	}

	@Override
	public void onCompleted(Exception exception, Response response) {
		handleCommentListResult(exception, response);
	}
}
