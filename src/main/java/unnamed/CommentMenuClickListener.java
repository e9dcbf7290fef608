/*
 * Opens the parent fragment's reply box for the comment at the stored position. It passes that
 * comment's id and nickname to CommentFragment.showReplyBox.
 */
package unnamed;

import android.view.View;

class CommentMenuClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    CommentMenuClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CommentFragment.showReplyBox(adapter.parent, adapter.comments.get(position).commentId,
                adapter.comments.get(position).nickName);
    }
}
