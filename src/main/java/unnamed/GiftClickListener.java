/*
 * Opens the gift shop for the author of the shown moment. It copies the author's id, thumbnail
 * link, gender, nickname and chat account from moment.memberInfo into a new MemberSummary and
 * passes it, with the member id, to ShoppingMallGiftUtils.startShoppingMall.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Moment;
import com.quavario.hongniang.util.ShoppingMallGiftUtils;

class GiftClickListener implements View.OnClickListener {
	final MomentDetailFragment fragment;
	final Moment moment;

	GiftClickListener(MomentDetailFragment fragment, Moment moment) {
		this.fragment = fragment;
		this.moment = moment;
	}

	@Override
	public void onClick(View view) {
		MemberSummary summary = new MemberSummary();
		summary.memberId = this.moment.memberInfo.memberId;
		summary.avatarThumbnailLink = this.moment.memberInfo.avatarThumbnailLink;
		summary.gender = this.moment.memberInfo.gender;
		summary.nickName = this.moment.memberInfo.nickName;
		summary.gotyeAccount = this.moment.memberInfo.gotyeAccount;
		// The host activity must be a BaseDialogActivity for this cast to succeed.
		ShoppingMallGiftUtils.startShoppingMall(1,
				(BaseDialogActivity) this.fragment.getActivity(), false,
				summary.memberId, summary);
	}
}
