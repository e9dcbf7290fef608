/*
 * Send-button handler on the topic detail screen. It first resets the face icon and the activity's
 * pending-refresh and web-loaded flags, then checks the topic's status. Status 0 or 2 shows a
 * message dialog and sends nothing. Any other status hides one view, shows the other, passes the
 * text of topic_detail_input_text to addComment with a second argument of 0, and clears the field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.TopicDetailActivity;

public class TopicDetailSendClickListener implements View.OnClickListener {

    final TopicDetailActivity activity;
    final ImageView toggleIcon;
    final View hideView;
    final View showView;

    public TopicDetailSendClickListener(TopicDetailActivity activity,
                                        ImageView toggleIcon,
                                        View hideView,
                                        View showView) {
        this.activity = activity;
        this.hideView = hideView;
        this.showView = showView;
        this.toggleIcon = toggleIcon;
    }

    @Override
    public void onClick(View v) {
        toggleIcon.setBackgroundResource(R.drawable.face_icon);
        // Resetting these flags matches the close listener, so the emoji toggle and touch
        // listeners start from the same state after a send.
        TopicDetailActivity.setPendingRefresh(activity, false);
        TopicDetailActivity.setWebLoaded(activity, false);
        if (TopicDetailActivity.getTopic(activity).topicStatus == 0 ||
                TopicDetailActivity.getTopic(activity).topicStatus == 2) {

            activity.showMessageDialog("话题已关闭", "该话题已经不可以再跟帖了!");

        } else {

            EditText commentInput = (EditText) activity.findViewById(R.id.topic_detail_input_text);
            hideView.setVisibility(View.GONE);
            showView.setVisibility(View.VISIBLE);
            // The text is read before the field is cleared. No emptiness check is made here, so an
            // empty field is passed on as "".
            activity.addComment(commentInput.getText().toString(), 0);
            commentInput.setText("");

        }
    }

}
