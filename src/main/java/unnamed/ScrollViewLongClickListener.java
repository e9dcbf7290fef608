/*
 * Forwards a long click to the scroll view's item callback with the stored view's tag. The
 * callback's result tells Android whether the event was consumed.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.ui.UserPicShowingHorizantalScrollView;

public class ScrollViewLongClickListener implements View.OnLongClickListener {
	final UserPicShowingHorizantalScrollView scrollView;
	final View view;

	public ScrollViewLongClickListener(UserPicShowingHorizantalScrollView scrollView, View view) {
		this.scrollView = scrollView;
		this.view = view;
	}

	@Override
	public boolean onLongClick(View v) {
		return scrollView.itemCallback.onItemLongClick(view.getTag());
	}
}
