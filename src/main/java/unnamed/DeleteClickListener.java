/*
 * Makes the fragment set the bound comment as its reply target when the content area of a row
 * without a swipe layout is clicked.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.MomentComment;

class DeleteClickListener implements View.OnClickListener {
	final CommentAdapter2 adapter;
	final MomentComment comment;

	DeleteClickListener(CommentAdapter2 adapter, MomentComment comment) {
		super();
		this.adapter = adapter;
		this.comment = comment;
	}

	public void onClick(View v) {
		adapter.fragment.setReplyTarget(comment);
	}
}
