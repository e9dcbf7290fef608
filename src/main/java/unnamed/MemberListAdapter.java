/*
 * Adapter for the home member cards, backed by the owning HomeFragment's memberList. getView
 * inflates a card, caches its views in a MemberCardHolder tag, and then rebinds every field of the
 * holder on each call.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavario.hongniang.model.MemberSummary;

class MemberListAdapter extends BaseAdapter {
  final HomeFragment owner;

  MemberListAdapter(HomeFragment owner) {
    this.owner = owner;
  }

  @Override
  public int getCount() {
    return owner.memberList.size();
  }

  @Override
  public Object getItem(int position) {
    // Returns the boxed position, not the member; getView reads memberList itself.
    return Integer.valueOf(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    MemberCardHolder holder;
    // A view without a holder tag is not reused, and a new card is inflated.
    if (convertView == null || convertView.getTag() == null) {
      convertView = LayoutInflater.from(owner.getActivity()).inflate(R.layout.member_card, parent,
          false);
      // A position past the end of memberList gets an inflated card with no holder and no tag, so
      // that view is inflated again next time.
      if (position < owner.memberList.size()) {
        holder = new MemberCardHolder(owner);

        MemberSummary member = owner.memberList.get(position);
        holder.avatar = ViewFinder.findCachedView(convertView, R.id.iv_avatar);
        holder.genderIcon = ViewFinder.findCachedView(convertView, R.id.iv_gender);
        holder.nickName = ViewFinder.findCachedView(convertView, R.id.tv_nick_name);
        // These texts are set again in the rebind below. Here they only pre-fill the new card.
        holder.nickName.setText(member.nickName);
        holder.height = ViewFinder.findCachedView(convertView, R.id.tv_height);
        holder.height.setText(member.height + "厘米");
        holder.age = ViewFinder.findCachedView(convertView, R.id.tv_age);
        holder.age.setText(member.age + "岁");
        holder.location = ViewFinder.findCachedView(convertView, R.id.tv_location);
        holder.badge = ViewFinder.findCachedView(convertView, R.id.tv_badge);
        holder.vipBadge = ViewFinder.findCachedView(convertView, R.id.tv_vip);
        holder.lastLogin = ViewFinder.findCachedView(convertView, R.id.tv_lastLogin);
        convertView.setTag(holder);
      } else {
        holder = null;
      }
    } else {
      holder = (MemberCardHolder) convertView.getTag();
    }

    if (holder != null) {
      MemberSummary member = owner.memberList.get(position);
      ImageLoader.plainLoader.loadUrl(member.avatarThumbnailLink, holder.avatar, member.gender,
          R.dimen.avatar_thumbnail, owner.getActivity());
      // Only admin level 1 sees how long ago the member last logged in.
      if (MemberPermissions.getAdminLevel() == 1) {
        holder.lastLogin.setVisibility(View.VISIBLE);
        holder.lastLogin.setText(DateUtils2.formatTimeSince(member.lastLoginTime));
      } else {
        holder.lastLogin.setVisibility(View.GONE);
      }
      // Gender is matched ignoring case. Any other value leaves the icon as it was, which on a
      // recycled card is the previous member's icon.
      if ("F".equalsIgnoreCase(member.gender)) {
        holder.genderIcon.setImageResource(R.drawable.female);
      } else if ("M".equalsIgnoreCase(member.gender)) {
        holder.genderIcon.setImageResource(R.drawable.male);
      }
      holder.nickName.setText(member.nickName);
      holder.height.setText(member.height + "厘米");
      holder.age.setText(member.age + "岁");
      // The location is read again for each row, unlike MemberItemRenderer, which reads it once.
      String location = LocationUtils.getCurrentLocation(owner.getActivity());
      holder.location.setText(LocationUtils.getDistanceText(location, member.gpsLocation));
      // A new listener on each bind keeps the click tied to this row's member after the view is
      // recycled.
      convertView.setOnClickListener(new MemberClickListener(this, member));
      bindBadge(holder, member);
      if (MemberPermissions.mapAccRoleToFlag(member.accRole) == 1) {
        holder.vipBadge.setVisibility(View.VISIBLE);
      } else {
        holder.vipBadge.setVisibility(View.GONE);
      }
    }
    return convertView;
  }

  /**
   * A magazine id above 0 takes priority, so a verified member with a magazine shows the star
   * badge. An idVerifyStatus of 3 shows the verified badge; anything else hides the badge.
   */
  private void bindBadge(MemberCardHolder holder, MemberSummary member) {
    if (member.magazineId > 0) {
      holder.badge.setText("明星");
      holder.badge.setBackgroundColor(owner.getResources().getColor(R.color.badge_star));
      holder.badge.setVisibility(View.VISIBLE);
    } else if (member.idVerifyStatus == 3) {
      holder.badge.setText("认证");
      holder.badge.setBackgroundColor(owner.getResources().getColor(R.color.badge_verified));
      holder.badge.setVisibility(View.VISIBLE);
    } else {
      holder.badge.setVisibility(View.GONE);
    }
  }
}
