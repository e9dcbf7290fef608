package unnamed;

import com.quavario.hongniang.R;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.gotye.api.GotyeChatTarget;

/**
 * Handles the session popup menu. The delete item calls removeSession and the clear item calls
 * clearSession for the captured target. Any other item returns false, so the PopupMenu treats it
 * as not handled.
 */
class ChatItemMenuListener implements PopupMenu.OnMenuItemClickListener {
	final MessageListFragment fragment;
	final GotyeChatTarget target;

	ChatItemMenuListener(MessageListFragment fragment, GotyeChatTarget target) {
		this.fragment = fragment;
		this.target = target;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		boolean handled;

		switch (menuItem.getItemId()) {
		case R.id.action_session_delete:
			this.fragment.removeSession(this.target);
			handled = true;
			break;
		case R.id.action_session_clear:
			this.fragment.clearSession(this.target);
			handled = true;
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}
}
