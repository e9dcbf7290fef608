/*
 * Opens MemberInfoActivity for the author of the tapped moment, passing the author's member id in
 * the "member.id" extra, and launches it through the adapter's fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.model.Moment;

class MemberInfoClickListener7 implements View.OnClickListener {

	final MomentListAdapter owner;
	final Moment moment;

	MemberInfoClickListener7(MomentListAdapter owner, Moment moment) {
		this.owner = owner;
		this.moment = moment;
	}

	@Override
	public void onClick(View view) {
		final Intent intent = new Intent(this.owner.fragment.getActivity(), MemberInfoActivity.class);
		intent.putExtra("member.id", this.moment.memberInfo.memberId);
		this.owner.fragment.startActivity(intent);
	}
}
