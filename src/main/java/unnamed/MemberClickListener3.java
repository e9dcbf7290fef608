/*
 * Opens the member page of the current chat partner.
 */
package unnamed;

import android.view.View;

/**
 * Opens the chat partner's account info page.
 */
class MemberClickListener3 implements View.OnClickListener
{
	final ChatFragment fragment;

	MemberClickListener3(final ChatFragment chatFragment)
	{
		this.fragment = chatFragment;
	}

	@Override
	public void onClick(final View view)
	{
		// Reads targetAccountInfo at click time, so it must already be loaded by
		// MessageLoadCallback.
		this.fragment.openMemberInfo(this.fragment.targetAccountInfo.memberId);
	}
}
