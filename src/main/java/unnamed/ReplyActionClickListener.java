package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Moment;

/**
 * Opens the moment detail with the like state and position captured at bind time. The fragment's
 * momentType is read at click time.
 */
class ReplyActionClickListener implements View.OnClickListener {

	final MomentListAdapter owner;
	final Moment moment;
	final boolean liked;
	final int position;
	final MomentViewHolder holder;

	ReplyActionClickListener(MomentListAdapter owner, Moment moment, boolean liked, int position, MomentViewHolder holder) {
		this.owner = owner;
		this.moment = moment;
		this.liked = liked;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		owner.openMomentDetail(moment, liked, position, holder, owner.fragment.listType);
	}
}
