/*
 * Follow-button handler for a list of members. The clicked view's Integer tag is the row index
 * into the members and followedFlags arrays. FollowRunnable flips that flag once the request
 * succeeds.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.HomeInfo;

class FollowClickListener implements View.OnClickListener {
  final HomeFragment owner;
  final HomeInfo.Member[] members;
  final boolean[]         followedFlags;
  final HomeFragment sourceOwner;
  HomeInfo.Member me;

  FollowClickListener(HomeFragment owner, HomeInfo.Member me, HomeInfo.Member[] members, boolean[] followedFlags, HomeFragment owner2) {
    this.owner = owner;
    this.members = members;
    this.followedFlags = followedFlags;
    this.sourceOwner = owner2;
    this.me = me;
  }

  @Override
  public void onClick(View v) {
    final int position = (Integer) v.getTag();
    final int memberId = members[position].memberId;
    final Runnable successCallback = new FollowRunnable(this, position, v);
    // A row that is already followed sends 2, otherwise 1. The leading 0 differs from the 1 that
    // LikeClickListener passes.
    final int follow = followedFlags[position] ? 0x2 : 0x1;

    owner.sendCollectionAction(0, memberId, follow, successCallback, sourceOwner, me);
  }
}
