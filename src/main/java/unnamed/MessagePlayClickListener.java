/*
 * On click, hands the captured media message to ChatFragment.handlerSingleMediaMessage with true.
 * ChatDelegate calls the same method with false after a non-audio download finishes.
 */
package unnamed;

import android.view.View;

import com.gotye.api.GotyeMessage;

class MessagePlayClickListener implements View.OnClickListener {
	final GotyeMessage message;
	final ChatFragment owner;

	MessagePlayClickListener(ChatFragment owner, GotyeMessage message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View v)
	{
		owner.handlerSingleMediaMessage(message, true);
	}
}
