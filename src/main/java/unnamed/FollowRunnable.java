/*
 * Success step of a follow toggle. It flips the row's followed flag, shows a confirmation, moves
 * the member's beStarredCount by one and redraws the clicked TextView with the new count and icon.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.widget.TextView;

class FollowRunnable implements Runnable {
  final FollowClickListener parent;
  final int                 position;
  final View                view;

  FollowRunnable(FollowClickListener parent, int position, View view) {
    this.parent = parent;
    this.position = position;
    this.view = view;
  }

  @Override
  public void run() {
    // The flag flips before the check, so the branch reflects the new state. For example, false
    // becoming true is a follow: a count of 5 becomes 6 and the follow_waiting icon appears.
    parent.followedFlags[position] = !parent.followedFlags[position];

    if (parent.followedFlags[position]) {
      parent.owner.showDialog(null, "已经成功关注。");

      TextView followButton = (TextView) view;
      parent.members[position].beStarredCount++;
      followButton.setText(String.valueOf(parent.members[position].beStarredCount));
      followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.follow_waiting, 0, 0, 0);
    } else {
      parent.owner.showDialog(null, "已经成功取消关注。");
      TextView followButton = (TextView) view;
      parent.members[position].beStarredCount--;
      followButton.setText(String.valueOf(parent.members[position].beStarredCount));
      followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.follow, 0, 0, 0);
    }
    return;
  }
}
