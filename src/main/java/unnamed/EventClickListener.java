/*
 * Click handler for a moment's event row; it passes the stored event id to the fragment's
 * requestEvent, which fetches that event.
 */
package unnamed;

import android.view.View;

class EventClickListener implements View.OnClickListener {
	
	private final MomentListFragment fragment;
	private final int eventId;
	
	EventClickListener(MomentListFragment fragment, int eventId){
		this.fragment = fragment;
		this.eventId = eventId;
	}
	
	@Override
	public void onClick(View v) {
		fragment.requestEvent(eventId);
	}
}
