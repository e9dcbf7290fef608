/*
 * Sets the given view to GONE when run, removing it from layout. Because it changes a view, it
 * must run on the UI thread.
 */
package unnamed;

import android.view.View;

class HideViewRunnable implements Runnable {
    final CommentFragment owner;
    final View view;

    HideViewRunnable(CommentFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
