/*
 * Send button handler. It resets the emoji state and icon and rejects text that is empty after
 * trimming. Otherwise it hides the emoji container and submits the untrimmed text with the
 * fragment's current datingId and replyCommentId.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavario.hongniang.R;

class SendCommentClickListener3 implements View.OnClickListener {
	final DatingCommentReplyFragment fragment;
	final View emojiButton;
	
	SendCommentClickListener3(DatingCommentReplyFragment f, View emojiButton) {
		fragment = f;
		this.emojiButton = emojiButton;
	}
	
	@Override
	public void onClick(View v) {
		fragment.emojiShown = false;
		((ImageView) emojiButton).setBackgroundResource(R.drawable.tabbar_expression_button_n);
		
		// The message field is looked up through the activity rather than the fragment's view.
		EditText input = (EditText) fragment.getActivity().findViewById(R.id.message);
		if (input.getText().toString().trim().length() < 1) {
			fragment.showDialog(null, "评论字数必须大于0");
		} else {
			if (fragment.emojiContainer == null) {
				fragment.emojiContainer = (FrameLayout) fragment.getActivity().findViewById(R.id.emoji_container);
			}
			
			fragment.emojiContainer.setVisibility(View.GONE);
			fragment.submitComment(input.getText().toString(), fragment.datingId, fragment.replyCommentId);
		}
	}
}
