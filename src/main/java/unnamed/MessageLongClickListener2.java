/*
 * Behaves like MessageLongClickListener: a long press opens the message menu for the captured view
 * and message, passing null text, and is consumed.
 */
package unnamed;

import android.view.View;

import com.gotye.api.GotyeMessage;

class MessageLongClickListener2 implements View.OnLongClickListener {
	final View view;
	final GotyeMessage message;
	final ChatFragment owner;

	MessageLongClickListener2(ChatFragment owner, View view, GotyeMessage message) {
		this.owner = owner;
		this.view = view;
		this.message = message;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.showMessageMenu(v, view, message, null);
		return true;
	}
}
