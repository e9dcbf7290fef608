/*
 * Advances pageNum and reloads; because pageNum is then above 0, showCommentList appends the new
 * rows.
 */
package unnamed;

import android.view.View;

class LoadMoreClickListener4 implements View.OnClickListener {
	final DatingCommentReplyFragment fragment;
	
	LoadMoreClickListener4(DatingCommentReplyFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		fragment.pageNum++;
		fragment.loadComments();
	}
}
