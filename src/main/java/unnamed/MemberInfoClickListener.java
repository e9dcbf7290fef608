/*
 * Click handler that opens MemberInfoActivity for the member behind a Dating. It passes only
 * memberInfo.memberId as "member.id" rather than the whole Dating, launches through the binder's
 * owner and expects no result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.model.Dating;

class MemberInfoClickListener implements View.OnClickListener {
    final Dating dating;
    final DatingItemBinder binder;

    MemberInfoClickListener(DatingItemBinder binder, Dating dating) {
        this.binder = binder;
        this.dating = dating;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(binder.owner.getActivity(), MemberInfoActivity.class);
        intent.putExtra("member.id", dating.memberInfo.memberId);
        binder.owner.startActivity(intent);
    }

}
