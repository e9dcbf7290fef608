/*
 * Handles a tap on a chat session row in MessageListFragment. If the fragment allows it, a row
 * with no message opens the session with its target and account. A row with a message opens the
 * member's profile only under the "000001" session filter with a known account; otherwise the tap
 * does nothing.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.AccountInfo;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeMessage;

class ChatItemClickListener implements View.OnClickListener {
	final MessageListFragment fragment;
	final GotyeMessage message;
	final GotyeChatTarget target;
	final AccountInfo info;

	ChatItemClickListener(MessageListFragment fragment, GotyeMessage message,
			GotyeChatTarget target, AccountInfo info) {
		this.fragment = fragment;
		this.message = message;
		this.target = target;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		if (!this.fragment.canOperate()) {
			return;
		}
		if (this.message == null) {
			this.fragment.needsRefresh = false;
			this.fragment.openSession(this.target, this.info);
			return;
		}
		if (("000001".equals(this.fragment.sessionFilter))
				&& (this.info != null)) {
			this.fragment.openMemberInfo(this.info.memberId);
			return;
		}
	}
}
