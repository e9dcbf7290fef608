/*
 * Hides the fragment's emoji panel and the more_layout panel when a touch starts on the chat view.
 * It clears loadingMore on both press and release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.quavario.hongniang.R;

class ChatTouchListener implements View.OnTouchListener
{
	final ChatFragment owner;

	ChatTouchListener(ChatFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		int action = event.getAction();
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				owner.loadingMore = false;
				if ((owner.emojiPanel != null) && (owner.emojiPanel.getVisibility() == View.VISIBLE))
				{
					owner.emojiPanel.setVisibility(View.GONE);
				}

				View morePlaneView = owner.getActivity().findViewById(R.id.more_layout);
				if (morePlaneView.getVisibility() == View.VISIBLE)
				{
					morePlaneView.setVisibility(View.GONE);
				}
				break;
			case MotionEvent.ACTION_UP:
				owner.loadingMore = false;
				break;
		}

		// Returning false leaves the event to the view's own handling, such as scrolling.
		return false;
	}
}
