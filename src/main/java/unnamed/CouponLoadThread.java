package unnamed;

import com.quavario.hongniang.TicketsActivity;

// Re-enables tab switching shortly after the list has loaded
class CouponLoadThread extends Thread {
	final CouponListFragment fragment;

	CouponLoadThread(CouponListFragment f) {
		fragment = f;
	}

	@Override
	public void run() {
		try {
			// Waits one second before unlocking tabs; an interrupt only ends the wait early.
			Thread.sleep(1000);
		} catch (Exception e) {

		}
		TicketsActivity activity = (TicketsActivity) fragment.getActivity();
		// Null once the fragment is detached, in which case nothing is unlocked.
		if (activity != null) {
			activity.canSwitchTab = true;
		}
	}
}
