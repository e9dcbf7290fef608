/*
 * Opens MemberInfoActivity for the author of one comment, passing the comment's memberId under
 * "member.id". The comment object is captured at bind time, so the tap targets the comment that
 * was bound even if list positions later shift.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.model.DatingComment;

class OpenCommentMemberListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final DatingComment comment;

    OpenCommentMemberListener(CommentAdapter adapter, DatingComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.owner.getActivity(), MemberInfoActivity.class);
        intent.putExtra("member.id", comment.memberId);
        adapter.owner.startActivity(intent);
    }
}
