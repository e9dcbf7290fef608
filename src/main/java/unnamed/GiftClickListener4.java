/*
 * Opens the gift shop for the current chat partner. It copies the fragment's targetAccountInfo
 * into a MemberSummary and starts the shopping mall with it.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.util.ShoppingMallGiftUtils;

/**
 * Gift button
 */
class GiftClickListener4 implements View.OnClickListener
{
	final ExtrasClickListener parent;

	GiftClickListener4(final ExtrasClickListener extrasClickListener)
	{
		this.parent = extrasClickListener;
	}

	@Override
	public void onClick(final View view)
	{
		try
		{
			// Any exception here, for example while targetAccountInfo is still null before
			// loading, is swallowed, so the click does nothing.
			final MemberSummary memberSummary = new MemberSummary();
			memberSummary.memberId = this.parent.fragment.targetAccountInfo.memberId;
			memberSummary.avatarThumbnailLink = this.parent.fragment.targetAccountInfo.avatarThumbnailLink;
			memberSummary.nickName = this.parent.fragment.targetAccountInfo.nickName;
			memberSummary.gender = this.parent.fragment.targetAccountInfo.gender;
			memberSummary.gotyeAccount = this.parent.fragment.targetAccountInfo.gotyeAccount;
			// Casts the activity to BaseDialogActivity, so the host activity must be of that type.
			ShoppingMallGiftUtils.startShoppingMall(1, (BaseDialogActivity) this.parent.fragment.getActivity(),
					false, this.parent.fragment.targetAccountInfo.memberId, memberSummary);
		}
		catch (Exception e)
		{
		}
	}
}
