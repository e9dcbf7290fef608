/*
 * Delayed task from TopicDetailTouchListener that sets the activity's cached container to GONE.
 * The listener fills the container before posting, so it is non-null here.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.TopicDetailActivity;

class TopicDetailHideRunnable implements Runnable {

    final TopicDetailTouchListener touchListener;

    TopicDetailHideRunnable(TopicDetailTouchListener topicDetailTouchListener) {
        touchListener = topicDetailTouchListener;
    }

    @Override
    public void run() {
        TopicDetailActivity.getContainer(touchListener.activity).setVisibility(View.GONE);
    }
}
