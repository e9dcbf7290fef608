/*
 * Toggles the emoji panel in the chat input area. A click closes the extras panel, builds a new
 * EmojiPanel for the input field and looks up the emoji panel view once. It then uses the
 * fragment's sending flag and the panel's visibility to pick one of two states, updating the smile
 * icon, scrollEnabled and the soft keyboard.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

class EmojiToggleListener implements View.OnClickListener
{
	final ChatFragment fragment;
	final View panelButton;

	EmojiToggleListener(final ChatFragment chatFragment, final View view)
	{
		this.fragment = chatFragment;
		this.panelButton = view;
	}

	@Override
	public void onClick(final View view)
	{
		if (this.fragment.showEmojiPanel)
		{
			this.fragment.getActivity().findViewById(R.id.chat_detail_extra).setVisibility(View.GONE);
			this.fragment.showEmojiPanel = false;
		}
		// A new EmojiPanel replaces messageAdapter on every click.
		this.fragment.messageAdapter = new EmojiPanel(this.fragment.inputField, this.fragment.getActivity(), R.id.emoji_panel_layout, this.fragment.statusBarHeight);
		if (this.fragment.emojiPanel == null)
		{
			this.fragment.emojiPanel = (FrameLayout) this.fragment.getActivity().findViewById(R.id.emoji_panel_layout);
		}
		// Taken only when the panel is visible and sending is false. This branch sets sending to
		// true, so the next click goes to the else branch.
		if ((this.fragment.emojiPanel.getVisibility() == View.VISIBLE) && !this.fragment.sending)
		{
			this.fragment.scrollEnabled = false;
			((ImageView) this.panelButton).setBackgroundResource(R.drawable.ic_chat_smile_p);
			this.fragment.emojiPanel.setVisibility(View.VISIBLE);
			this.fragment.sending = true;
		}
		else
		{
			this.fragment.scrollEnabled = true;
			((ImageView) this.panelButton).setBackgroundResource(R.drawable.ic_chat_smile_n);
			((InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
					.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			this.fragment.inputField.requestFocus();
			new Handler().postDelayed(new HidePanelRunnable3(this), 200L);
			this.fragment.sending = false;
		}
	}
}
