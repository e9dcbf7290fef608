/*
 * Reply button handler. It shows the reply input and records this comment's id and dating id as
 * the target of the next send.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.DatingComment;

class ReplyButtonClickListener implements View.OnClickListener {
	final DatingCommentReplyFragment fragment;
	final DatingComment comment;
	
	ReplyButtonClickListener(DatingCommentReplyFragment f, DatingComment comment) {
		this.fragment = f;
		this.comment = comment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.showReplyInput(comment);
	}
}
