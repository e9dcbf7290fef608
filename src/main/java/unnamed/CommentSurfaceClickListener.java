/*
 * A tap on a swipe row's surface opens the reply box for that row's comment. It passes the
 * comment's commentId and nickname to CommentFragment.showReplyBox on the adapter's parent
 * fragment.
 */
package unnamed;

import android.view.View;

class CommentSurfaceClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    CommentSurfaceClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CommentFragment.showReplyBox(adapter.parent, adapter.comments.get(position).commentId,
                adapter.comments.get(position).nickName);
    }
}
