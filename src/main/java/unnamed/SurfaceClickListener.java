/*
 * Click on the visible surface of a swipe row; it sets this row's comment as the fragment's reply
 * target.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.MomentComment;

class SurfaceClickListener implements View.OnClickListener {
	final CommentAdapter2 adapter;
	final MomentComment comment;

	SurfaceClickListener(CommentAdapter2 adapter, MomentComment comment) {
		super();
		this.adapter = adapter;
		this.comment = comment;
	}

	public void onClick(View v) {
		adapter.fragment.setReplyTarget(comment);
	}
}
