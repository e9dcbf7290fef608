/*
 * Handles the load-more footer click. It shows the loading text and makes the footer unclickable
 * so repeated taps send no extra requests. It then increments the fragment's pageNum and requests
 * comments with refresh false, so the results are appended.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;

class LoadMoreClickListener5 implements View.OnClickListener {

	final CommentListCallback3 callback;

	LoadMoreClickListener5(CommentListCallback3 commentCallback) {

		this.callback = commentCallback;
	}

	@Override
	public void onClick(View v) {

		callback.fragment.footerText.setText(R.string.notify_user_loading);
		callback.fragment.footerText.setBackgroundColor(callback.fragment.getResources().getColor(R.color.btn_bg_press));
		callback.fragment.footerText.setClickable(false);
		callback.fragment.pageNum++;
		callback.fragment.loadComments(callback.page, false);
	}
}
