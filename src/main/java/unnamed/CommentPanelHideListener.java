/*
 * Closes the comment input panel when the members strip is tapped. It looks up the input frame and
 * caches it in the fragment on first use, hides it, resets the hint, and clears keyboardVisible
 * and commentPending so the fragment sees the panel as closed.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.widget.FrameLayout;

class CommentPanelHideListener implements View.OnClickListener {
	final MemberListCallback2 holder;

	CommentPanelHideListener(MemberListCallback2 holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		MemberListCallback2 holder = this.holder;
		if (holder.fragment.inputLayout == null) {
			holder.fragment.inputLayout = ((FrameLayout) holder.fragment.rootView.findViewById(R.id.frame_input_layout));
		}
		holder.fragment.inputLayout.setVisibility(View.GONE);
		holder.fragment.commentInput.setHint("请输入评论内容");
		holder.fragment.keyboardVisible = false;
		holder.fragment.commentPending = false;
	}
}
