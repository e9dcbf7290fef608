/*
 * Opens the profile screen of the moment's author, passing the author's memberId as the member.id
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.model.Moment;

class MemberInfoClickListener5 implements View.OnClickListener {
    final MomentDetailFragment fragment;
    final Moment moment;

    MemberInfoClickListener5(MomentDetailFragment fragment, Moment moment) {
        this.fragment = fragment;
        this.moment = moment;
    }

    @Override
    public void onClick(View view) {
        Intent it1 = new Intent(fragment.getActivity(), MemberInfoActivity.class);
        it1.putExtra("member.id", moment.memberInfo.memberId);
        fragment.startActivity(it1);
    }
}
