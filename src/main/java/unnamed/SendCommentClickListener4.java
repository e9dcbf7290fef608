/*
 * Click handler for sending a comment. It resets the refreshing flag and icon and rejects blank
 * input with a dialog; otherwise it hides the content frame and passes the text and its index to
 * the fragment's postComment.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavario.hongniang.R;

class SendCommentClickListener4 implements View.OnClickListener {
	final CommentFragment fragment;
	final ImageView icon;
	final int index;

	SendCommentClickListener4(CommentFragment fragment, ImageView icon,
			int index) {
		this.fragment = fragment;
		this.icon = icon;
		this.index = index;
	}

	@Override
	public void onClick(View arg0) {
		this.fragment.isRefreshing = false;
		this.icon.setBackgroundResource(R.drawable.background_dating_outer);
		EditText inputText = (EditText) this.fragment.getActivity()
				.findViewById(R.id.inputCommentText);
		String text = inputText.getText().toString();
		String trimmedText = text.trim();
		// Input made only of whitespace, such as three spaces, trims to length 0 and is rejected.
		if (trimmedText.length() < 1) {
			this.fragment.showDialog(null, "评论字数必须大于0");
		} else {
			if (this.fragment.contentFrame == null) {
				this.fragment.contentFrame = (FrameLayout) this.fragment
						.getActivity().findViewById(R.id.contentframe);
			}
			this.fragment.contentFrame.setVisibility(View.GONE);
			// The field is read again without trimming, so any leading or trailing spaces are
			// posted as typed.
			this.fragment.postComment(inputText.getText().toString(),
					this.index);
		}
	}
}
