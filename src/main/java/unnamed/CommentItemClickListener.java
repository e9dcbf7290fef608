/*
 * Click handler tied to one comment: a tap passes that comment to the owning fragment's
 * showReplyInput, so the reply input is opened for it.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Comment;

class CommentItemClickListener implements View.OnClickListener {
        final Comment comment;
        final TopicCommentFragment fragment;

        CommentItemClickListener(TopicCommentFragment fragment, Comment comment) {
            this.fragment = fragment;
            this.comment = comment;
        }

        @Override
        public void onClick(View v) {
            fragment.showReplyInput(comment);
        }
    }
