/*
 * Loads one more page of session messages.
 */
package unnamed;

import android.view.View;

/**
 * Loads the next page of messages.
 */
class RetryClickListener2 implements View.OnClickListener
{
	final ChatSessionFragment fragment;

	RetryClickListener2(final ChatSessionFragment chatSessionFragment)
	{
		this.fragment = chatSessionFragment;
	}

	@Override
	public void onClick(View view)
	{
		// Raising pageSize by one moves refreshSessions' window to the next 20 older messages.
		this.fragment.pageSize += 1;
		this.fragment.refreshSessions();
	}
}
