/*
 * Deferred task posted by TopicDetailInputToggleListener that gives focus to that listener's
 * shownView when the posted message runs.
 */
package unnamed;

class TopicDetailFocusRunnable implements Runnable {

    final TopicDetailInputToggleListener owner;

    TopicDetailFocusRunnable(TopicDetailInputToggleListener topicDetailInputToggleListener) {
        owner = topicDetailInputToggleListener;
    }

    @Override
    public void run() {
        owner.shownView.requestFocus();
    }
}
