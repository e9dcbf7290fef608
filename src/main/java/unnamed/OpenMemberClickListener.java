/*
 * Opens MemberInfoActivity for the comment's author, passing memberId boxed as an Integer under
 * "member.id". bindComments attaches it only when memberId is positive.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.model.DatingComment;

class OpenMemberClickListener implements View.OnClickListener {
	final DatingCommentReplyFragment fragment;
	final DatingComment comment;
	
	OpenMemberClickListener(DatingCommentReplyFragment f, DatingComment comment) {
		this.fragment = f;
		this.comment = comment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), MemberInfoActivity.class);
		intent.putExtra("member.id", Integer.valueOf(comment.memberId));
		
		fragment.startActivity(intent);
	}
}
