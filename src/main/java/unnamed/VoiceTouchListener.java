/*
 * Records a voice message while the voice hint is held. It starts talking to the target account on
 * press and stops on release or cancel. It shows the talk layer while recording and marks the
 * recording as cancelled when the finger slides up.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gotye.api.GotyeUser;
import com.gotye.api.WhineMode;

/**
 * Voice button touch event handler.
 */
class VoiceTouchListener implements View.OnTouchListener
{
	final VoiceModeListener parent;
	final TextView statusView;

	VoiceTouchListener(final VoiceModeListener voiceModeListener, final TextView textView)
	{
		this.parent = voiceModeListener;
		this.statusView = textView;
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent motionEvent)
	{
		final View view2 = this.parent.fragment.getActivity().findViewById(R.id.talk_layer);
		final TextView messageView = (TextView) this.parent.fragment.getActivity()
				.findViewById(R.id.talking_message);
		// The raw codes are the MotionEvent actions: 0 down, 1 up, 2 move and 3 cancel.
		switch (motionEvent.getAction())
		{
		case 2:
			// Cancels once the finger is more than 40 px above the press point. For example, a
			// press at y 300 and a move to y 250 gives 300 > 290, so the cancel text is shown and
			// initialized is set.
			if ((this.parent.fragment.scrollOffset > motionEvent.getY() + 40.0f))
			{
				this.parent.fragment.initialized = true;
				messageView.setText("录音已经取消");
			}
			break;
		case 3:
			this.parent.fragment.initialized = true;
			this.parent.fragment.gotyeApi.stopTalk();
			view2.setVisibility(View.GONE);
			this.statusView.setText("按住 说话");
			break;
		case 0:
			// Stores the press height for the move check.
			this.parent.fragment.scrollOffset = motionEvent.getY();
			final GotyeUser gotyeUser = new GotyeUser();
			gotyeUser.setName(this.parent.fragment.targetAccount);
			this.parent.fragment.gotyeApi.startTalk(gotyeUser, WhineMode.DEFAULT, false, 120000);
			this.statusView.setText("开始 说话");
			messageView.setText("手指上划,取消发送");
			view2.setVisibility(View.VISIBLE);
			break;
		case 1:
			this.parent.fragment.gotyeApi.stopTalk();
			this.statusView.setText("按住 说话");
			// Resets the press height after release, so a later move compares against zero.
			this.parent.fragment.scrollOffset = 0.0f;
			break;
		}
		// Always consumes the event, so the hint view receives the whole press, move and release
		// sequence.
		return true;
	}
}
