/*
 * Each tap raises the fragment's pageSize by one and then reloads the sessions.
 */
package unnamed;

import android.view.View;

class IncrementClickListener implements View.OnClickListener {
	final MessageListFragment fragment;

	IncrementClickListener(MessageListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.pageSize++;
		fragment.refreshSessions();
	}
}
