package unnamed;

import android.view.View;

/**
 * Live entry of the moment detail: loads the event, then EventOpenCallback opens its live screen.
 */
class EventLiveClickListener2 implements View.OnClickListener {
	final MomentDetailFragment fragment;
	final int eventId;

	EventLiveClickListener2(MomentDetailFragment fragment, int eventId) {
		this.fragment = fragment;
		this.eventId = eventId;
	}

	@Override
	public void onClick(View v) {
		fragment.loadEvent(eventId);
	}
}
