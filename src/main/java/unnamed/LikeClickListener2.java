/*
 * Toggles the like on a moment row when the like button is tapped. If the moment disables replies,
 * a fixed notice dialog is shown instead.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Moment;

class LikeClickListener2 implements View.OnClickListener {

	final MomentListAdapter owner;
	final Moment moment;
	final MomentViewHolder holder;

	LikeClickListener2(MomentListAdapter owner, Moment moment, MomentViewHolder holder) {
		this.owner = owner;
		this.moment = moment;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		if (!this.moment.momentInfo.disableReply) {
			// The like button's tag holds whether the moment is already liked
			boolean like;
			// The tag must be a Boolean by the time of a tap; unliked (false) sends action 1, and
			// liked (true) sends 0.
			if (!((Boolean) this.holder.likeIcon.getTag()).booleanValue()) {
				like = true;
			} else {
				like = false;
			}

			int likeAction;
			if (like) {
				likeAction = 1;
			} else {
				likeAction = 0;
			}

			this.owner.fragment.likeMoment(this.moment, likeAction, this.holder);
		} else {
			this.owner.fragment.showDialog(null, "\u8be5\u52a8\u6001\u4e0d\u80fd\u88ab\u70b9\u8d5e");
		}
	}
}
