/*
 * Click handler that calls the fragment's showMemberActions on every tap.
 */
package unnamed;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final CommentFragment owner;

    RefreshClickListener(CommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showMemberActions();
    }
}
