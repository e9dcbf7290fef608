/*
 * Message-change receiver that refreshes the home activity's unread counts each time
 * onMessageChanged is called.
 */
package unnamed;

import com.quavario.hongniang.HomeActivity;

public class HomeInitTask extends MessageChangeReceiver {
	final HomeActivity activity;

	public HomeInitTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessageChanged() {
		activity.updateUnreadCounts();
	}

}
