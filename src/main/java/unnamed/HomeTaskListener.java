/*
 * Back-press listener that refreshes the home activity's unread counts each time onKeyPressed is
 * called.
 */
package unnamed;

import com.quavario.hongniang.HomeActivity;

public class HomeTaskListener implements BackPressListener {
	final HomeActivity activity;

	public HomeTaskListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeyPressed() {
		activity.updateUnreadCounts();
	}

}
