/*
 * Delayed task from VoicePanelTouchListener that hides the ChatFragment emoji panel reached
 * through that listener.
 */
package unnamed;

import android.view.View;

class HideVoicePanelTask implements Runnable
{
	final VoicePanelTouchListener owner;

	HideVoicePanelTask(VoicePanelTouchListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.owner.emojiPanel.setVisibility(View.GONE);
	}
}
