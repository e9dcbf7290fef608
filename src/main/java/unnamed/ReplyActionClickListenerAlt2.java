package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Moment;

/**
 * Same behaviour as ReplyActionClickListener. Guest flag and position are fixed at bind time, and
 * momentType is read on click.
 */
class ReplyActionClickListenerAlt2 implements View.OnClickListener {

	final MomentListAdapter owner;
	final Moment moment;
	final boolean isGuest;
	final int position;
	final MomentViewHolder holder;

	ReplyActionClickListenerAlt2(MomentListAdapter owner, Moment moment, boolean isGuest, int position, MomentViewHolder holder) {
		this.owner = owner;
		this.moment = moment;
		this.isGuest = isGuest;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		owner.openMomentDetail(moment, isGuest, position, holder, owner.fragment.listType);
	}
}
