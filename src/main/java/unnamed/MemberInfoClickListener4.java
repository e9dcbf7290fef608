/*
 * Opens MemberInfoActivity for the author of the moment captured at construction, passing the
 * author's memberId as the "member.id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.model.Moment;

class MemberInfoClickListener4 implements View.OnClickListener {
	final MomentDetailFragment fragment;
	final Moment moment;

	MemberInfoClickListener4(MomentDetailFragment fragment, Moment moment) {
		this.fragment = fragment;
		this.moment = moment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.fragment.getActivity(),
				MemberInfoActivity.class);
		intent.putExtra("member.id", this.moment.memberInfo.memberId);
		this.fragment.startActivity(intent);
	}
}
