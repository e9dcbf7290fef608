/*
 * Runs on whichever dialog button triggers it, ignoring clickedButton. It calls clearSession for
 * every session in the Gotye API's list, then refreshes the list once at the end rather than once
 * per session.
 */
package unnamed;

import android.content.DialogInterface;

import com.gotye.api.GotyeChatTarget;

import java.util.Iterator;

class ClearSessionsDialogListener implements
		DialogInterface.OnClickListener {
	final MessageListFragment fragment;

	ClearSessionsDialogListener(MessageListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int clickedButton) {
		Iterator iterator = this.fragment.api.getSessionList()
				.iterator();
		while (iterator.hasNext()) {
			this.fragment
					.clearSession((GotyeChatTarget) iterator
							.next());
		}
		this.fragment.refreshSessions();
	}
}
