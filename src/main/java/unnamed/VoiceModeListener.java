/*
 * Switches the chat input to voice mode. It closes the emoji and extras panels, hides the chat
 * body, the text-mode button, the input field and the send button, and shows the voice hint, the
 * keyboard button and the cancel view. It also wires the keyboard button to CancelVoiceListener,
 * which undoes this, and the hint to VoiceTouchListener for recording.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Switches the input area to voice mode.
 */
class VoiceModeListener implements View.OnClickListener
{
	/**
	 * Hidden on entering voice mode and shown again by CancelVoiceListener.
	 */
	final View textModeButton;
	/**
	 * Shown in voice mode. It receives a fresh CancelVoiceListener on each click.
	 */
	final View keyboardButton;
	final ChatFragment fragment;
	/**
	 * Shown on entering voice mode; CancelVoiceListener does not hide it again.
	 */
	final View cancelButton;

	VoiceModeListener(final ChatFragment chatFragment, final View view,
			final View view2, final View view3)
	{
		this.fragment = chatFragment;
		this.textModeButton = view;
		this.keyboardButton = view2;
		this.cancelButton = view3;
	}

	@Override
	public void onClick(final View view)
	{
		this.fragment.scrollEnabled = false;
		// Looks up the emoji panel once and caches it in the fragment, as EmojiToggleListener
		// does.
		if (this.fragment.emojiPanel == null)
		{
			this.fragment.emojiPanel = (FrameLayout) this.fragment.getActivity().findViewById(R.id.emoji_panel_layout);
		}
		if (this.fragment.emojiPanel.getVisibility() == View.VISIBLE)
		{
			this.fragment.emojiPanel.setVisibility(View.GONE);
			// sending marks the emoji panel as open, so it is cleared together with hiding the
			// panel.
			this.fragment.sending = false;
		}
		if (this.fragment.showEmojiPanel)
		{
			this.fragment.getActivity().findViewById(R.id.chat_detail_extra).setVisibility(View.GONE);
			this.fragment.showEmojiPanel = false;
		}
		final View titleLayout = this.fragment.getActivity().findViewById(R.id.chat_detail_body);
		titleLayout.setVisibility(View.GONE);
		final TextView voiceHintView = (TextView) this.fragment.getActivity().findViewById(R.id.voice_panel);
		this.textModeButton.setVisibility(View.GONE);
		voiceHintView.setVisibility(View.VISIBLE);
		this.fragment.inputField.setVisibility(View.GONE);
		this.keyboardButton.setVisibility(View.VISIBLE);
		// Passes the hidden chat body and the hint view, so the cancel listener can restore
		// exactly these views.
		this.keyboardButton.setOnClickListener(new CancelVoiceListener(this, titleLayout, voiceHintView));
		this.fragment.getActivity().findViewById(R.id.chat_detail_send).setVisibility(View.GONE);
		this.cancelButton.setVisibility(View.VISIBLE);
		voiceHintView.setOnTouchListener(new VoiceTouchListener(this, voiceHintView));
	}
}
