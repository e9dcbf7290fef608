package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Moment;

/**
 * Opens the moment detail with the guest flag and position captured at bind time. The fragment's
 * momentType is read at click time.
 */
class ReplyActionClickListener implements View.OnClickListener {

	final MomentListAdapter owner;
	final Moment moment;
	final boolean isGuest;
	final int position;
	final MomentViewHolder holder;

	ReplyActionClickListener(MomentListAdapter owner, Moment moment, boolean isGuest, int position, MomentViewHolder holder) {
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
