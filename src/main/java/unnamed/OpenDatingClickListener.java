/*
 * Attached to a row's title2 view. It opens the comment's dating through openDatingInfo, which
 * ignores non-positive ids.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.DatingComment;

class OpenDatingClickListener implements View.OnClickListener {
	final DatingCommentReplyFragment fragment;
	final DatingComment comment;
	
	OpenDatingClickListener(DatingCommentReplyFragment f, DatingComment comment) {
		this.fragment = f;
		this.comment = comment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.openDatingInfo(comment.datingId);
	}
}
