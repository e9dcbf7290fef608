/*
 * Click handler for the close control. It clears the fragment's emoji flag, resets the emoji
 * button icon, and hides both the activity's emoji container and the comment input row.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavario.hongniang.R;

class CloseEmojiClickListener implements View.OnClickListener {
	final DatingCommentReplyFragment fragment;
	final View emojiButton;
	
	CloseEmojiClickListener(DatingCommentReplyFragment f, View emojiButton) {
		fragment = f;
		this.emojiButton = emojiButton;
	}
	
	@Override
	public void onClick(View v) {
		fragment.emojiShown = false;
		((ImageView) emojiButton).setBackgroundResource(R.drawable.tabbar_expression_button_n);

		// The container is found lazily from the activity, so it is non-null before it is hidden
		// even if no other listener has cached it.
		if (fragment.emojiContainer == null) {
			fragment.emojiContainer = (FrameLayout) fragment.getActivity().findViewById(R.id.emoji_container);
		}
		fragment.emojiContainer.setVisibility(View.GONE);
		fragment.getView().findViewById(R.id.comment_input).setVisibility(View.GONE);
	}
}
