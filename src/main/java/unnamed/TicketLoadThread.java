package unnamed;

import com.quavario.hongniang.TicketsActivity;

// Re-enables tab switching shortly after the list has loaded
class TicketLoadThread extends Thread {
	final TicketListFragment fragment;

	TicketLoadThread(TicketListFragment f) {
		fragment = f;
	}

	@Override
	public void run() {
		try {
			// Waits half a second before unlocking tabs; an interrupt only ends the wait early.
			Thread.sleep(500);
		} catch (Exception e) {

		}
		TicketsActivity activity = (TicketsActivity) fragment.getActivity();
		// Null once the fragment is detached, in which case nothing is unlocked.
		if (activity != null) {
			activity.canSwitchTab = true;
		}
	}
}
