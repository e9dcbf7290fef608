/*
 * Success step of a like. It flips the row's liked flag, which becomes true because only unliked
 * rows send requests. It then raises beLikedCount by one, shows a confirmation, saves the current
 * user and shows the new count with the waiting icon.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.widget.TextView;

class LikeRunnable implements Runnable {
  final LikeClickListener parent;
  final int               position;
  final View              view;

  LikeRunnable(LikeClickListener parent, int position, View view) {
    this.parent = parent;
    this.position = position;
    this.view = view;
  }

  @Override
  public void run() {
    parent.likedFlags[position] = !parent.likedFlags[position];
    parent.members[position].beLikedCount++;
    parent.owner.showDialog(null, "已成功点赞！");
    UserSession.saveCurrentUser();
    TextView likeButton = (TextView) view;
    likeButton.setText(String.valueOf(parent.members[position].beLikedCount));

    likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_waiting, 0, 0, 0);
  }
}
