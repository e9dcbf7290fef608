/*
 * Opens the topic detail screen for the topic a moment is attached to, passing the moment's
 * attachId as the topic.id extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.TopicDetailActivity;
import com.quavario.hongniang.model.Moment;

class TopicDetailClickListener implements View.OnClickListener {
    final MomentDetailFragment fragment;
    final Moment moment;

    TopicDetailClickListener(MomentDetailFragment fragment, Moment moment) {
        this.fragment = fragment;
        this.moment = moment;
    }

    @Override
    public void onClick(View view) {
        Intent it1 = new Intent(fragment.getActivity(), TopicDetailActivity.class);
        it1.putExtra("topic.id", moment.momentInfo.attachId);
        fragment.startActivity(it1);
    }
}
