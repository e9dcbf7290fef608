/*
 * Opens MemberInfoActivity for the row's member, passing memberId under "member.id" and starting
 * it from the binder's fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.model.MemberSummary;

class MemberInfoClickListener3 implements View.OnClickListener {
    final MemberItemBinder binder;
    final MemberSummary summary;

    MemberInfoClickListener3(MemberItemBinder binder, MemberSummary summary) {
        this.binder = binder;
        this.summary = summary;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(binder.fragment.getActivity(), MemberInfoActivity.class);
        // This is the same extra key that MemberListFragment2.openMemberInfo uses.
        intent.putExtra("member.id", summary.memberId);
        binder.fragment.startActivity(intent);
    }
}
