/*
 * On any touch, resets the chat input panels. While scrollEnabled is false, it restores the button
 * background, hides a visible emoji panel after 200 ms, then sets scrollEnabled to true and
 * sending to false, so that block runs once until the flag is cleared again. A pending
 * showEmojiPanel request hides more_layout and is then cleared.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavario.hongniang.R;

class VoicePanelTouchListener implements View.OnTouchListener
{
	final ChatFragment owner;
	final View view;

	VoicePanelTouchListener(ChatFragment owner, View view)
	{
		this.owner = owner;
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (!owner.scrollEnabled)
		{
			if (owner.emojiPanel == null)
				owner.emojiPanel = (FrameLayout)owner.getActivity().findViewById(R.id.emoji_panel_layout);
			ImageView photoView = (ImageView) view;
			photoView.setBackgroundResource(R.drawable.chatting_biaoqing_btn_normal);

			if (owner.emojiPanel.getVisibility() == View.VISIBLE)
			{
				Handler mHander = new Handler();
				Runnable mRunnable = new HideVoicePanelTask(this);
				mHander.postDelayed(mRunnable, 200);
			}
			owner.scrollEnabled = true;
			owner.sending = false;
		}
		if (owner.showEmojiPanel)
		{
			owner.getActivity().findViewById(R.id.more_layout).setVisibility(View.GONE);
			owner.showEmojiPanel = false;
		}
		// Returning false lets the view's own touch handling continue.
		return false;
	}
}
