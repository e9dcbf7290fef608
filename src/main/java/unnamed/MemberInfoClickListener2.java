/*
 * Avatar click handler in a dating member row that opens the member profile screen with this row
 * member's id as the "member.id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.model.DatingMemberInfo;

class MemberInfoClickListener2 implements android.view.View.OnClickListener {
    final DatingMemberItemBinder binder;
    final DatingMemberInfo member;

    MemberInfoClickListener2(DatingMemberItemBinder binder, DatingMemberInfo member) {
        this.binder = binder;
        this.member = member;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(binder.fragment.getActivity(), MemberInfoActivity.class);
        intent.putExtra("member.id", member.memberId);
        // The guard reads the fragment's selectedMemberId, which is the last bound row's id, not
        // this member's.
        if (binder.fragment.selectedMemberId > 0) {
            binder.fragment.startActivity(intent);
        }
    }
}
