package unnamed;

import android.view.View;

/**
 * Used by EmojiToggleListener to hide emoji panel.
 */
class HidePanelRunnable3 implements Runnable
{
	final EmojiToggleListener parent;

	HidePanelRunnable3(final EmojiToggleListener emojiToggleListener)
	{
		parent = emojiToggleListener;
	}

	@Override
	public void run()
	{
		// emojiPanel is never null here: the listener caches it before posting this runnable.
		parent.fragment.emojiPanel.setVisibility(View.GONE);
	}
}
