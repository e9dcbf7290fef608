/*
 * Shows the extras panel and wires its gift, voice and image buttons. The listeners are reattached
 * on every click and keep this listener as their parent, so they reach the fragment through it.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;

/**
 * Shows available extra features.
 */
class ExtrasClickListener implements View.OnClickListener
{
	final ChatFragment fragment;

	ExtrasClickListener(final ChatFragment chatFragment)
	{
		this.fragment = chatFragment;
	}

	@Override
	public void onClick(final View view)
	{
		this.fragment.getActivity().findViewById(R.id.chat_detail_extra).setVisibility(View.VISIBLE);
		if (!this.fragment.showEmojiPanel)
		{
			// Marks the extras panel as shown, so the voice and emoji listeners know to hide it.
			this.fragment.showEmojiPanel = true;
		}
		this.fragment.getActivity().findViewById(R.id.extra_gift).setOnClickListener(new GiftClickListener4(this));
		this.fragment.getActivity().findViewById(R.id.extra_voice).setOnClickListener(new ModeSwitchListener(this));
		this.fragment.getActivity().findViewById(R.id.extra_image).setOnClickListener(new ImageExtraClickListener(this));
		// sending is set while the emoji panel is open (see EmojiToggleListener), so opening the
		// extras panel hides the emoji panel.
		if (this.fragment.sending)
		{
			this.fragment.emojiPanel.setVisibility(View.GONE);
		}
	}
}
