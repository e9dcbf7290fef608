/*
 * Click handler for an event's location text. It opens a map at the event's gpsLocation, labelled
 * with a fixed title and the location text, and does nothing when gpsLocation is null or empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.quavario.hongniang.model.Event;

class EventLocationClickListener implements View.OnClickListener {
    final Event event;
    final EventListAdapter adapter;

    EventLocationClickListener(EventListAdapter adapter, Event event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(event.gpsLocation)) {
            LocationUtils.openMap(adapter.fragment.getActivity(), event.gpsLocation, "活动地点",
                    event.location);
        }
    }
}
