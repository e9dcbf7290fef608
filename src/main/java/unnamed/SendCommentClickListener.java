/*
 * Posts a comment from MomentDetailFragment's input. Blank text shows a dialog, and canSubmit can
 * block the post. The input panel is then hidden, the reply count is raised and displayed, and
 * resetAndComment sends the text for the moment.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.widget.TextView;

class SendCommentClickListener implements View.OnClickListener {
	final MomentDetailFragment fragment;

	SendCommentClickListener(MomentDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Whitespace-only input counts as empty because of trim.
		if (this.fragment.commentInput.getText().toString().trim().length() <= 0) {
			this.fragment.showDialog("消息内容不能为空", "消息内容不能为空");
			return;
		}
		if (!this.fragment.canSubmit()) {
			return;
		}
		if ((this.fragment.inputLayout != null)
				&& (this.fragment.inputLayout.getVisibility() == View.VISIBLE)) {
			this.fragment.inputLayout.setVisibility(View.GONE);
		}
		MomentDetailFragment detailFragment = this.fragment;
		// The count is raised before the server replies, so the header shows the new total
		// immediately.
		detailFragment.moment.momentInfo.replyCount = (1 + this.fragment.moment.momentInfo.replyCount);
		((TextView) this.fragment.headerView
				.findViewById(R.id.replyCount))
				.setText(this.fragment.moment.momentInfo.replyCount + "");
		String str = this.fragment.commentInput.getText().toString();
		this.fragment.resetAndComment(this.fragment.moment.momentInfo.momentId,
				str);
	}
}
