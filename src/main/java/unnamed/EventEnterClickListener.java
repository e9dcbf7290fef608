/*
 * Click handler for an event's enter button that hands the bound Event to the list fragment's
 * openLiveEvent, which starts EventLiveActivity.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Event;

class EventEnterClickListener implements View.OnClickListener {
    final Event event;
    final EventListAdapter adapter;

    EventEnterClickListener(EventListAdapter adapter, Event event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.openLiveEvent(event);
    }
}
