/*
 * Reply-text handler. Like the reply button, it shows the input and records this comment as the
 * target of the next send.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.DatingComment;

class ReplyTextClickListener implements View.OnClickListener {
	final DatingCommentReplyFragment fragment;
	final DatingComment comment;
	
	ReplyTextClickListener(DatingCommentReplyFragment f, DatingComment comment) {
		this.fragment = f;
		this.comment = comment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.showReplyInput(comment);
	}
}
