/*
 * Opens EventDetailActivity for a moment's attached item, passing the moment's attachId under
 * event.id. The adapter sets it on the attachment area when the attachment type is 2.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.EventDetailActivity;
import com.quavario.hongniang.model.Moment;

class EventClickListener2 implements View.OnClickListener {
    final MomentListAdapter adapter;
    final Moment moment;

    EventClickListener2(MomentListAdapter adapter, Moment moment) {
        this.adapter = adapter;
        this.moment = moment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(),
                EventDetailActivity.class);
        intent.putExtra("event.id", moment.momentInfo.attachId);
        adapter.fragment.startActivity(intent);
    }
}
