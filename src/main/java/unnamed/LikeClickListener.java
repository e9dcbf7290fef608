/*
 * Like-button handler. The view's tag is the row index into members and likedFlags. An unliked row
 * sends a like request whose success runs LikeRunnable. A row already liked only shows a dialog
 * saying it cannot be liked again soon.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.HomeInfo;

class LikeClickListener implements View.OnClickListener {
  final HomeFragment owner;
  final HomeInfo.Member[] members;
  final boolean[]         likedFlags;
  final HomeFragment sourceOwner;
  HomeInfo.Member me;

  LikeClickListener(HomeFragment owner, HomeInfo.Member me, HomeInfo.Member[] members, boolean[] likedFlags,
      HomeFragment bundle) {
    this.owner = owner;
    this.members = members;
    this.likedFlags = likedFlags;
    this.sourceOwner = bundle;
    this.me = me;
  }

  @Override
  public void onClick(View v) {
    final int position = (Integer) v.getTag();
    final int memberId = members[position].memberId;
    final Runnable successCallback = new LikeRunnable(this, position, v);

    if (!likedFlags[position]) {
      owner.sendCollectionAction(0x1, memberId, 0x1, successCallback, sourceOwner, me);
    } else {
      owner.showDialog("", "该会员近期已经点赞，近期不能重复点赞");
    }
  }
}
