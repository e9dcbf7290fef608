/*
 * Opens the event detail screen for the event a moment is attached to, passing the moment's
 * attachId as the event.id extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.EventDetailActivity;
import com.quavario.hongniang.model.Moment;

class EventDetailClickListener implements View.OnClickListener {
    final MomentDetailFragment fragment;
    final Moment moment;

    EventDetailClickListener(MomentDetailFragment fragment, Moment moment) {
        this.fragment = fragment;
        this.moment = moment;
    }

    @Override
    public void onClick(View view) {
        Intent it1 = new Intent(fragment.getActivity(), EventDetailActivity.class);
        it1.putExtra("event.id", moment.momentInfo.attachId);
        fragment.startActivity(it1);
    }
}
