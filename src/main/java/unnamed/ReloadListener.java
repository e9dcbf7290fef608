/*
 * Opens the fragment's reply box with comment id 0 and a null nickname instead of a target
 * comment's values.
 */
package unnamed;

import android.view.View;

class ReloadListener implements View.OnClickListener {
    final CommentFragment owner;

    ReloadListener(CommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CommentFragment.showReplyBox(owner, 0, null);
    }
}
