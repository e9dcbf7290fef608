/*
 * Sends the typed text to the target user as a Gotye text message, then reloads the messages.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;
import com.umeng.analytics.MobclickAgent;

/**
 * Send a text message to target account.
 */
class SendMessageListener implements View.OnClickListener
{
	final ChatFragment fragment;
	final GotyeUser targetUser;

	SendMessageListener(final ChatFragment chatFragment, final GotyeUser gotyeUser)
	{
		this.fragment = chatFragment;
		this.targetUser = gotyeUser;
	}

	@Override
	public void onClick(final View view)
	{
		// Whitespace-only input counts as empty and shows a dialog. Nothing is sent, and the text
		// is kept.
		if (this.fragment.inputField.getText().toString().trim().length() <= 0)
		{
			this.fragment.showDialog("消息内容不能为空", "消息内容不能为空");
		}
		else if (this.fragment.checkNetworkAvailable())
		{
			// The untrimmed text is sent, and the field is cleared before sending.
			final String messageContent = this.fragment.inputField.getText().toString();
			this.fragment.inputField.setText("");
			// The keyboard is toggled only when the emoji panel is not open, since sending marks
			// it as open.
			if (!this.fragment.sending)
			{
				((InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
						.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			}
			MobclickAgent.onEvent(this.fragment.getActivity(), "SendMessage");
			final GotyeUser senderUser = new GotyeUser();
			// The sender is built from the logged-in user's gotyeAccount.
			senderUser.setName(UserSession.getUser().info.gotyeAccount);
			final GotyeMessage gotyeMessage = GotyeMessage.createTextMessage(senderUser, this.targetUser, messageContent);
			this.fragment.gotyeApi.sendMessage(gotyeMessage);
			// Reloads with true and -1 right after sendMessage, without waiting for the send to
			// finish.
			this.fragment.reloadMessages(true, -1L);
		}
	}
}
