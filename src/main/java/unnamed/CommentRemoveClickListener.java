/*
 * Click handler tied to one comment: a tap passes the comment's id and the action string REMOVE to
 * the owning fragment's sendCommentAction.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Comment;

class CommentRemoveClickListener implements View.OnClickListener {
        final TopicCommentFragment fragment;
        final Comment comment;

        CommentRemoveClickListener(TopicCommentFragment fragment, Comment comment) {
            this.fragment = fragment;
            this.comment = comment;
        }

        @Override
        public void onClick(View v) {
            fragment.sendCommentAction(comment.commentId, "REMOVE");
        }
    }
