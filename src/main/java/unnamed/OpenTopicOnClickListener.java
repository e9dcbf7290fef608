/*
 * Opens the detail screen for the bound comment's topic through openTopicDetail, which does
 * nothing for ids of zero or less.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Comment;

class OpenTopicOnClickListener implements View.OnClickListener {

    final TopicCommentFragment ref;
    final Comment comment;

    OpenTopicOnClickListener(TopicCommentFragment ref, Comment comment) {
        this.ref = ref;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        ref.openTopicDetail(comment.topicId);
    }

}
