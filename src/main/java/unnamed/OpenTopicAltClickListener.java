/*
 * Opens the detail screen for the topic of the bound comment; openTopicDetail ignores topic ids of
 * zero or less.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Comment;

class OpenTopicAltClickListener implements View.OnClickListener {

    final TopicCommentFragment ref;
    final Comment comment;

    OpenTopicAltClickListener(TopicCommentFragment ref, Comment comment) {
        this.ref = ref;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        ref.openTopicDetail(comment.topicId);
    }

}
