/*
 * Attached to a row's title text. It opens the comment's dating through openDatingInfo, just as
 * the title2 handler does.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.DatingComment;

class OpenDatingTextClickListener implements View.OnClickListener {
	final DatingCommentReplyFragment fragment;
	final DatingComment comment;
	
	OpenDatingTextClickListener(DatingCommentReplyFragment f, DatingComment comment) {
		this.fragment = f;
		this.comment = comment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.openDatingInfo(comment.datingId);
	}
}
