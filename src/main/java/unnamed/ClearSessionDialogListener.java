/*
 * Positive button of the clear-history dialog: deletes the chat session named by the fragment's
 * sessionFilter through its cached API, then rebuilds the list so the empty view appears.
 */
package unnamed;

import android.content.DialogInterface;

import com.gotye.api.GotyeUser;

class ClearSessionDialogListener implements DialogInterface.OnClickListener {

	final GotyeChatFragment owner;

	ClearSessionDialogListener(GotyeChatFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		GotyeUser toChatWithUser = new GotyeUser();
		toChatWithUser.setName(owner.sessionFilter);
		owner.api2.deleteSession(toChatWithUser, true);
		owner.refreshSessions();
	}
}
