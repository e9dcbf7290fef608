package unnamed;

import android.view.View;

import com.gotye.api.GotyeChatTarget;

/**
 * Shows the session popup menu for a chat row on long press. It returns true even when the target
 * is null, so the long press is always consumed.
 */
class ChatItemLongClickListener implements View.OnLongClickListener {
	final MessageListFragment fragment;
	final GotyeChatTarget target;

	ChatItemLongClickListener(MessageListFragment fragment, GotyeChatTarget target) {
		this.fragment = fragment;
		this.target = target;
	}

	@Override
	public boolean onLongClick(View view) {
		if (this.target != null) {
			fragment.showSessionMenu(
					view, this.target);
		}
		return true;
	}
}
