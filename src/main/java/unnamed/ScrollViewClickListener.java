/*
 * Forwards a click to the scroll view's item callback with the tag of the stored view. The clicked
 * view v is ignored.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.ui.UserPicShowingHorizantalScrollView;

public class ScrollViewClickListener implements View.OnClickListener {
	final UserPicShowingHorizantalScrollView scrollView;
	final View view;

	public ScrollViewClickListener(UserPicShowingHorizantalScrollView scrollView, View view) {
		this.scrollView = scrollView;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		scrollView.itemCallback.onItemClick(view.getTag());
	}
}
