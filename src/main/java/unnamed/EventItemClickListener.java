/*
 * Click handler for a whole event row that passes the bound Event to the fragment's
 * openEventDetail, which expects a result back.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Event;

class EventItemClickListener implements View.OnClickListener {
    final Event event;
    final EventListAdapter adapter;

    EventItemClickListener(EventListAdapter adapter, Event event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.openEventDetail(event);
    }
}
