/*
 * Opens MemberInfoActivity for the member who posted a moment, passing that author's memberId as
 * member.id rather than the attachId the other attachment listeners use. Set for attachment type
 * 4.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.model.Moment;

class MemberInfoClickListener6 implements View.OnClickListener {
    final MomentListAdapter adapter;
    final Moment moment;

    MemberInfoClickListener6(MomentListAdapter adapter, Moment moment) {
        this.adapter = adapter;
        this.moment = moment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(),
                MemberInfoActivity.class);
        intent.putExtra("member.id", moment.memberInfo.memberId);
        adapter.fragment.startActivity(intent);
    }
}
