/*
 * Click listener whose onClick body is empty, so clicks on its view have no effect.
 */
package unnamed;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final TopicCommentFragment fragment;

    NoOpClickListener(TopicCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
