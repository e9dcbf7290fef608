/*
 * Opens MemberInfoActivity for the member behind a dating row, reaching the fragment and the
 * Dating through the AvatarClickListener it holds and passing the member id as the "member.id"
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;

class AvatarMemberInfoClickListener implements View.OnClickListener {

    final AvatarClickListener holder;

    AvatarMemberInfoClickListener(AvatarClickListener h) {
        this.holder = h;
    }

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.binder.fragment.getActivity(), MemberInfoActivity.class);

		intent.putExtra("member.id", holder.dating.memberInfo.memberId);

		holder.binder.fragment.startActivity(intent);
    }
}
