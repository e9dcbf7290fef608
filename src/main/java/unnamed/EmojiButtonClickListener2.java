/*
 * Switches between the emoji panel and the soft keyboard when the emoji button is tapped, creating
 * a new EmojiPanel on every tap.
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

class EmojiButtonClickListener2 implements View.OnClickListener {
	final DatingCommentReplyFragment fragment;
	final EditText input;
	
	EmojiButtonClickListener2(DatingCommentReplyFragment f, EditText input) {
		fragment = f;
		this.input = input;
	}
	
	@Override
	public void onClick(View v) {
		fragment.keyboardShown = false;
		
		fragment.emojiPanel = new EmojiPanel(input, fragment.getActivity(), R.id.emoji_container, fragment.keyboardHeight);
		
		if (fragment.emojiContainer == null) {
			fragment.emojiContainer = (FrameLayout) fragment.getActivity().findViewById(R.id.emoji_container);
		}
		// The emoji branch runs only when the container is already visible and emojiShown is
		// false. The icon then switches to the keyboard image and emojiShown becomes true.
		if (fragment.emojiContainer.getVisibility() == View.VISIBLE && !fragment.emojiShown) {
			fragment.keyboardShown = false;
			
			((ImageView) v).setBackgroundResource(R.drawable.tabbar_keyboard_button_h);
			fragment.emojiContainer.setVisibility(View.VISIBLE);
			fragment.emojiShown = true;
		} else {
			// Otherwise the keyboard is toggled, focus returns to the input, and HideEmojiRunnable
			// hides the container 200 ms later.
			fragment.keyboardShown = true;
			((ImageView) v).setBackgroundResource(R.drawable.tabbar_expression_button_n);
			
			InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			input.requestFocus();

			Handler handler = new Handler();
			handler.postDelayed(new HideEmojiRunnable(this), 200);
			fragment.emojiShown = false;
		}
	}
}
