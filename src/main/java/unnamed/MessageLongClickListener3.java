/*
 * Opens the message menu when a message is long pressed.
 */
package unnamed;

import android.view.View;

import com.gotye.api.GotyeMessage;

/**
 * Shows the message menu when a message was long pressed.
 */
class MessageLongClickListener3 implements View.OnLongClickListener
{
	final ChatFragment fragment;
	final View view;
	final GotyeMessage message;
	final String text;

	MessageLongClickListener3(final ChatFragment chatFragment, final View view,
			final GotyeMessage gotyeMessage, final String text)
	{
		this.fragment = chatFragment;
		this.view = view;
		this.message = gotyeMessage;
		this.text = text;
	}

	@Override
	public boolean onLongClick(View view)
	{
		// Passes both the pressed view and the stored view, together with the message and its
		// text, to the fragment's menu.
		this.fragment.showMessageMenu(view, this.view, this.message, this.text);
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
