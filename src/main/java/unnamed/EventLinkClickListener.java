/*
 * Click handler for image-only event rows that hands the htmlLink of the event captured at bind
 * time to the list fragment's openWebPage.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Event;

class EventLinkClickListener implements View.OnClickListener {
    final Event event;
    final EventListAdapter adapter;

    EventLinkClickListener(EventListAdapter adapter, Event event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.openWebPage(event.htmlLink);
    }
}
