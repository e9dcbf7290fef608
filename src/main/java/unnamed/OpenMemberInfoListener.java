/*
 * Opens MemberInfoActivity for the dating owner, reading memberInfo.memberId at tap time under
 * "member.id". It relies on DatingInfoCallback having already filled memberInfo.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;

class OpenMemberInfoListener implements View.OnClickListener {
    final CommentFragment owner;

    OpenMemberInfoListener(CommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(),
                MemberInfoActivity.class);
        intent.putExtra("member.id",
                owner.memberInfo.memberId);
        owner.startActivity(intent);
    }
}
