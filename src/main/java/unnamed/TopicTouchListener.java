/*
 * Hides the topic detail panel on any touch of the attached view and returns false, so the view's
 * own touch handling still receives the event.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.quavario.hongniang.TopicDetailActivity;

public class TopicTouchListener implements View.OnTouchListener {
	final TopicDetailActivity activity;

	public TopicTouchListener(TopicDetailActivity a) {
		activity = a;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		TopicDetailActivity.setPanelVisible(activity, false);
		return false;
	}
}
