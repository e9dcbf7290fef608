/*
 * Delayed task from TopicDetailEmojiToggleListener that hides the activity's cached container. It
 * relies on the container being set, which that listener does before posting.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.TopicDetailActivity;

class TopicDetailHidePanelRunnable implements Runnable {

    final TopicDetailEmojiToggleListener owner;

    TopicDetailHidePanelRunnable(TopicDetailEmojiToggleListener topicDetailEmojiToggleListener) {
        owner = topicDetailEmojiToggleListener;
    }

    @Override
    public void run() {
        TopicDetailActivity.getContainer(owner.activity).setVisibility(View.GONE);
    }
}
