/*
 * Touch handler that, on the first touch after the panel opens, marks comments as loaded, clears
 * refreshing and, if the content frame is showing, hides it 200 ms later.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavario.hongniang.R;

class PanelTouchListener2 implements View.OnTouchListener {
	final CommentFragment fragment;
	final ImageView icon;

	PanelTouchListener2(CommentFragment fragment, ImageView icon) {
		this.fragment = fragment;
		this.icon = icon;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.icon.setBackgroundResource(R.drawable.background_dating_outer);
		// Later touches skip this block until TogglePanelClickListener clears commentsLoaded
		// again, leaving only the icon reset above.
		if (!this.fragment.commentsLoaded) {
			if (this.fragment.contentFrame == null) {
				this.fragment.contentFrame = (FrameLayout) this.fragment
						.getActivity().findViewById(R.id.contentframe);
			}
			this.icon.setBackgroundResource(R.drawable.background_dating_outer);
			if (this.fragment.contentFrame.getVisibility() == View.VISIBLE) {
				Handler handler = new Handler();
				handler.postDelayed(new HidePanelRunnable5(this), 200); // 延迟200毫秒
			}
			this.fragment.commentsLoaded = true;
			this.fragment.isRefreshing = false;
		}
		// Returning false leaves the event unconsumed, so the view still handles the touch
		// normally.
		return false;
	}
}
