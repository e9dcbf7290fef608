/*
 * Click listener that asks the topic detail activity to open its comment list; it holds no state
 * besides the activity.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.TopicDetailActivity;

public class TopicDetailRefreshClickListener implements View.OnClickListener {

    final TopicDetailActivity activity;

    public TopicDetailRefreshClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCommentList();
    }

}
