/*
 * Send button handler for the comment box. It clears the emoji panel state and rejects blank
 * input, or a topic whose status is 0 or 2, with a dialog. Otherwise it hands the text to the
 * fragment's postComment.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

class CommentSubmitClickListener implements View.OnClickListener {

        final TopicCommentFragment fragment;

        CommentSubmitClickListener(TopicCommentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // The panel field is looked up lazily from the activity, so it is filled here if no
            // earlier handler did it.
            if (fragment.emojiPanel == null) {
                fragment.emojiPanel = (FrameLayout) fragment.getActivity().findViewById(R.id.comment_emoji_keyboard);
            }
            fragment.panelShown = false;
            fragment.emojiToggle.setBackgroundResource(R.drawable.emotion_button_normal);
            EditText editText = (EditText) fragment.getView().findViewById(R.id.comment_input);
            // The text is trimmed only for this check; the untrimmed text is what gets posted.
            if (StringUtils.isEmpty(editText.getText().toString().trim())) {
                fragment.showDialog(null, "评价内容不能为空");
                return;
            }
            if (fragment.topic != null && (fragment.topic.topicStatus == 0 || fragment.topic.topicStatus == 2)) {
                fragment.showDialog("话题已关闭", "该话题已经不可以再跟帖了!");
                return;
            }
           fragment.postComment(editText.getText().toString());
        }
}
