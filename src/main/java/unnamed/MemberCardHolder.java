/*
 * View holder for one member card, filled by MemberListAdapter and kept as the row's tag so
 * recycled rows skip the view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class MemberCardHolder {
  final HomeFragment owner;
  ImageView avatar;

  ImageView genderIcon;

  TextView  nickName;

  TextView  height;

  TextView  age;

  TextView  location;

  TextView  badge;

  TextView vipBadge;

  TextView lastLogin;

  MemberCardHolder(HomeFragment owner) {
    this.owner = owner;
  }
}
