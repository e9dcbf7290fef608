/*
 * On click, starts MemberInfoActivity from the fragment for the comment's member, passing the
 * member id as an Integer extra under "member.id".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.model.Comment;

class MemberInfoClickListener8 implements View.OnClickListener {

        final TopicCommentFragment fragment;
        final Comment.MemberInfo member;

        MemberInfoClickListener8(TopicCommentFragment fragment, Comment.MemberInfo member) {
            this.fragment = fragment;
            this.member = member;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(fragment.getActivity(), MemberInfoActivity.class);
            intent.putExtra("member.id", Integer.valueOf(member.memberId));
            fragment.startActivity(intent);
        }
}
