/*
 * Opens TopicDetailActivity for the topic attached to a moment, passing the moment's attachId as
 * topic.id. The adapter sets it on the attachment area for attachment type 5.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.TopicDetailActivity;
import com.quavario.hongniang.model.Moment;

class TopicClickListener implements View.OnClickListener {
    final MomentListAdapter adapter;
    final Moment moment;

    TopicClickListener(MomentListAdapter adapter, Moment moment) {
        this.adapter = adapter;
        this.moment = moment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(),
                TopicDetailActivity.class);
        intent.putExtra("topic.id", moment.momentInfo.attachId);
        adapter.fragment.startActivity(intent);
    }
}
