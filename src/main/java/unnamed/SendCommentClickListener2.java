/*
 * Send-button handler installed by showReplyInput. It first leaves emoji mode by hiding the panel,
 * resetting the toggle icon and clearing panelShown. It then checks the input text and passes it
 * to fragment.postComment.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.quavario.hongniang.R;

class SendCommentClickListener2 implements View.OnClickListener {
    final TopicCommentFragment fragment;

    SendCommentClickListener2(TopicCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.emojiPanel == null) {
            fragment.emojiPanel = (FrameLayout) fragment.getActivity().findViewById(R.id.emojiPanel);
        }
        fragment.emojiToggle.setBackgroundResource(R.drawable.ic_emoji_toggle_keyboard);
        fragment.emojiPanel.setVisibility(View.GONE);
        fragment.panelShown = false;
        final EditText input = (EditText) fragment.getView().findViewById(R.id.commentInput);

        // Blank text shows an error dialog. A topic whose topicStatus is 0 or 2 gets a
        // topic-closed dialog. Only otherwise is the comment posted; a null topic skips the status
        // check.
        if (StringUtils.isBlank(input.getText().toString().trim())) {
            fragment.showDialog(null, "评价内容不能为空");
        } else if (fragment.topic != null && (fragment.topic.topicStatus == 0 || fragment.topic.topicStatus == 2)) {
            fragment.showDialog("话题已关闭", "该话题已经不可以再跟帖了!");
        } else {
            // Passes the untrimmed text; postComment repeats its own blank check.
            fragment.postComment(input.getText().toString());
        }
    }
}
