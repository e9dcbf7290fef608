/*
 * Click handler that switches the shared content frame between an open and a closing state. Each
 * click builds a new EmojiPanel over the input for the content frame and screen width. The
 * fragment's isRefreshing flag records which state was entered last, and commentsLoaded tells
 * PanelTouchListener2 whether its touch handling is still pending.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavario.hongniang.R;

class TogglePanelClickListener implements View.OnClickListener {
	final CommentFragment fragment;
	final EditText input;
	final ImageView icon;

	TogglePanelClickListener(CommentFragment fragment, EditText input,
			ImageView icon) {
		this.fragment = fragment;
		this.input = input;
		this.icon = icon;
	}

	@Override
	public void onClick(View arg0) {
		this.fragment.commentsLoaded = false;
		this.fragment.commentAdapter = new EmojiPanel(this.input,
				this.fragment.getActivity(), R.id.contentframe,
				this.fragment.screenWidth);
		if (this.fragment.contentFrame == null) {
			this.fragment.contentFrame = (FrameLayout) this.fragment
					.getActivity().findViewById(R.id.contentframe);
		}
		// Open branch: the frame is visible but not yet marked refreshing, so the minus icon shows
		// and isRefreshing is set, which sends the next click to the else branch.
		if (this.fragment.contentFrame.getVisibility() == View.VISIBLE
				&& !this.fragment.isRefreshing) {
			this.fragment.commentsLoaded = false;
			this.icon
					.setBackgroundResource(R.drawable.background_dating_outer_minus);
			this.fragment.contentFrame.setVisibility(View.VISIBLE);
			this.fragment.isRefreshing = true;
		} else {
			// Close branch: it toggles the soft keyboard, focuses the input and hides the frame
			// after 200 ms, and it sets commentsLoaded so later touches skip their handling.
			this.fragment.commentsLoaded = true;
			this.icon.setBackgroundResource(R.drawable.background_dating_outer);
			InputMethodManager imm = (InputMethodManager) this.fragment
					.getActivity().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			this.input.requestFocus();
			Handler handler = new Handler();
			handler.postDelayed(new HideFrameRunnable(this), 200); // 延迟200毫秒
			this.fragment.isRefreshing = false;
		}
	}
}
