/*
 * Opens the member page for the member id it was created with.
 */
package unnamed;

import android.view.View;

/**
 * Opens user account info page.
 */
class UserClickListener implements View.OnClickListener
{
	final ChatFragment fragment;
	final int memberId;

	UserClickListener(final ChatFragment chatFragment, final int memberId)
	{
		this.fragment = chatFragment;
		this.memberId = memberId;
	}

	@Override
	public void onClick(final View view)
	{
		this.fragment.openMemberInfo(this.memberId);
	}
}
