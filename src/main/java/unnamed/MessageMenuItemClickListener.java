/*
 * Dispatches the chat message popup menu. The select-text, copy and forward items go to
 * ChatFragment with the captured view, text or message.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import com.quavario.hongniang.R;
import com.gotye.api.GotyeMessage;

class MessageMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
	final String text;
	final GotyeMessage message;
	final ChatFragment owner;
	final View view;

	MessageMenuItemClickListener(ChatFragment owner, View view, GotyeMessage message, String text)
	{
		this.owner = owner;
		this.view = view;
		this.message = message;
		this.text = text;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.action_text_selectable_menu:
				owner.showSelectableText(view, message);
				return true;
			case R.id.action_copy_text_menu:
				owner.copyTextToClipboard(text);
				return true;
			case R.id.action_forward_menu:
				owner.forwardTextToOthers(message);
				return true;
			// Returning false reports any other item as unhandled by this listener.
			default:
				return false;

		}
	}
}
