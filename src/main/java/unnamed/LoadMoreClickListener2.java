/*
 * Shows one more page of 20 session messages: each tap raises the fragment's pageSize and rebuilds
 * the list.
 */
package unnamed;

import android.view.View;

class LoadMoreClickListener2 implements View.OnClickListener {

	final GotyeChatFragment owner;

	LoadMoreClickListener2(GotyeChatFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.pageSize++;
		owner.refreshSessions();
	}
}
