/*
 * Handles touches on the message field. It resets the emoji icon and, while the keyboard flag is
 * off, schedules any visible emoji container to hide after 200 ms. It then marks the keyboard as
 * shown.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavario.hongniang.R;

class EmojiTouchListener2 implements View.OnTouchListener {
	final DatingCommentReplyFragment fragment;
	final View emojiButton;
	
	EmojiTouchListener2(DatingCommentReplyFragment f, View emojiButton) {
		fragment = f;
		this.emojiButton = emojiButton;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// While keyboardShown is true, repeated touches change nothing.
		if (!fragment.keyboardShown) {
			((ImageView) emojiButton).setBackgroundResource(R.drawable.tabbar_expression_button_n);
			if (!fragment.keyboardShown) {
				if (fragment.emojiContainer == null) {
					fragment.emojiContainer = (FrameLayout) fragment.getActivity().findViewById(R.id.emoji_container);
				}
				((ImageView) emojiButton).setBackgroundResource(R.drawable.tabbar_expression_button_n);
				
				if (fragment.emojiContainer.getVisibility() == View.VISIBLE) {
					Handler handler = new Handler();
					handler.postDelayed(new HideEmojiContainerRunnable(this), 200);
				}
				fragment.keyboardShown = true;
				fragment.emojiShown = false;
			}
		}
		// Returning false lets the EditText still handle the touch, so focus and the cursor behave
		// normally.
		return false;
	}
}
