/*
 * Restores text input after voice mode. A click shows again the view passed as voiceLayer and
 * hides the keyboard button and the hint. It then shows the fragment's input field and the
 * parent's text-mode button, and closes the extras panel if it is open.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.widget.TextView;

/**
 * Click listener for the cancel voice button.
 */
class CancelVoiceListener implements View.OnClickListener
{
	final VoiceModeListener parent;
	final View voiceLayer;
	final TextView hintView;

	CancelVoiceListener(final VoiceModeListener voiceModeListener, final View view, final TextView textView)
	{
		this.parent = voiceModeListener;
		this.voiceLayer = view;
		this.hintView = textView;
	}

	@Override
	public void onClick(final View view)
	{
		// VoiceModeListener passes chat_detail_body here, the view it hid when voice mode began.
		this.voiceLayer.setVisibility(View.VISIBLE);
		this.parent.keyboardButton.setVisibility(View.GONE);
		this.hintView.setVisibility(View.GONE);
		this.parent.fragment.inputField.setVisibility(View.VISIBLE);
		this.parent.textModeButton.setVisibility(View.VISIBLE);
		// showEmojiPanel tracks whether chat_detail_extra is shown. Clearing it together with
		// hiding the view keeps ExtrasClickListener and VoiceModeListener in step.
		if (this.parent.fragment.showEmojiPanel)
		{
			this.parent.fragment.getActivity().findViewById(R.id.chat_detail_extra).setVisibility(View.GONE);
			this.parent.fragment.showEmojiPanel = false;
		}
	}
}
