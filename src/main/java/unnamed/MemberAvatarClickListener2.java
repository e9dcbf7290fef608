/*
 * Starts the gift shopping flow for a moment's author. It copies the author's id, avatar
 * thumbnail, gender, nickname and gotyeAccount into a fresh MemberSummary and hands it, with the
 * member id, to ShoppingMallGiftUtils.startShoppingMall.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Moment;
import com.quavario.hongniang.util.ShoppingMallGiftUtils;

class MemberAvatarClickListener2 implements View.OnClickListener {
    final MomentListAdapter adapter;
    final Moment moment;

    MemberAvatarClickListener2(MomentListAdapter adapter, Moment moment) {
        this.adapter = adapter;
        this.moment = moment;
    }

    @Override
    public void onClick(View v) {
        MemberSummary memberSummary = new MemberSummary();

        memberSummary.memberId = moment.memberInfo.memberId;
        memberSummary.avatarThumbnailLink = moment.memberInfo.avatarThumbnailLink;
        memberSummary.gender = moment.memberInfo.gender;
        memberSummary.nickName = moment.memberInfo.nickName;

        memberSummary.gotyeAccount = moment.memberInfo.gotyeAccount;

        // The hosting activity is cast to BaseDialogActivity, so this listener only works inside
        // one.
        ShoppingMallGiftUtils.startShoppingMall(1,
                (BaseDialogActivity) adapter.fragment.getActivity(), false, memberSummary.memberId, memberSummary);
    }
}
