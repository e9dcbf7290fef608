/*
 * Task posted by submitComment to hide the given view, the comment input row, from the queue.
 */
package unnamed;

import android.view.View;

class HideViewRunnable3 implements Runnable {
	final DatingCommentReplyFragment fragment;
	final View view;
	
	HideViewRunnable3(DatingCommentReplyFragment f, View v) {
		this.fragment = f;
		this.view = v;
	}
	
	@Override
	public void run() {
		this.view.setVisibility(View.GONE);
	}
}
