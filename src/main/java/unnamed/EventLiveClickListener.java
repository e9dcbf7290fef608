/*
 * Click handler that opens EventLiveActivity for the activity's current event. It passes the Event
 * from getEvent as the event extra, which the putExtra overload accepts because Event is
 * Parcelable.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.EventDetailActivity;
import com.quavario.hongniang.EventLiveActivity;

 public class EventLiveClickListener implements android.view.View.OnClickListener {
    final EventDetailActivity activity;

    public EventLiveClickListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, EventLiveActivity.class);
        i.putExtra("event", EventDetailActivity.getEvent(activity));
        activity.startActivity(i);
    }
}
