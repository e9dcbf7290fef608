/*
 * Click handler that closes the comment input panel at once. It clears the fragment's refreshing
 * flag, restores the plain icon background, and hides both the shared content frame and the layout
 * it was given.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavario.hongniang.R;

class ClosePanelClickListener implements View.OnClickListener {
	final CommentFragment fragment;
	final ImageView icon;
	final RelativeLayout layout;

	ClosePanelClickListener(CommentFragment fragment, ImageView icon,
			RelativeLayout layout) {
		this.fragment = fragment;
		this.icon = icon;
		this.layout = layout;
	}

	@Override
	public void onClick(View arg0) {
		this.fragment.isRefreshing = false;
		this.icon.setBackgroundResource(R.drawable.background_dating_outer);
		// The frame is looked up on first use and cached on the fragment, so whichever listener
		// runs first fills it in for the others.
		if (this.fragment.contentFrame == null) {
			this.fragment.contentFrame = (FrameLayout) this.fragment
					.getActivity().findViewById(R.id.contentframe);
		}
		this.fragment.contentFrame.setVisibility(View.GONE);
		this.layout.setVisibility(View.GONE);
	}
}
