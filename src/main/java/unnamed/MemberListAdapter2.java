/*
 * List adapter that shows members for SearchMemberResultListActivity. getView inflates a row once,
 * caches its child views in a MemberViewHolder2 stored as the row's tag, and on every call rebinds
 * avatar, gender icon, nickname, height, age, distance and badge from the member at that position.
 * Each bind also attaches a MemberItemClickListener2, so tapping the row opens that member's
 * profile.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.SearchMemberResultListActivity;
import com.quavario.hongniang.model.Member;

import java.util.List;

public class MemberListAdapter2 extends BaseAdapter {
		final SearchMemberResultListActivity activity;
		Context        context;
		List<Member>   members;

		public MemberListAdapter2(SearchMemberResultListActivity activity, Context context, List membersList) {
			this.activity = activity;
			this.context = context;
			this.members = membersList;
		}

		@Override
		public int getCount() {
			return members.size();
		}

		@Override
		public Object getItem(int position) {
			return members.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {			
			MemberViewHolder2 holder = null;
			// A row is inflated when there is no view to reuse or the reused view carries no
			// holder tag.
			if (convertView == null || convertView.getTag() == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.listitem_member_small, parent, false);
				// When position is not below the list size, no holder is made and the row is
				// returned unbound and untagged, so a later reuse of it inflates again.
				if (position < members.size()) {
					holder = new MemberViewHolder2(this);
					Member member = members.get(position);
					
					holder.avatar = (ImageView) ViewFinder.findCachedView(convertView, R.id.avatar);					
					holder.genderIcon = (ImageView) ViewFinder.findCachedView(
							convertView, R.id.gender_icon);
					holder.nickName = (TextView) ViewFinder.findCachedView(
							convertView, R.id.nickname);
					holder.nickName.setText(member.nickName);
					holder.height = (TextView) ViewFinder.findCachedView(
							convertView, R.id.height);
					holder.height.setText(member.height
							+ activity.getString(R.string.height_unit));
					holder.age = (TextView) ViewFinder.findCachedView(convertView,
							R.id.age);
					holder.age.setText(member.age
							+ activity.getString(R.string.age_unit));
					holder.location = (TextView) ViewFinder.findCachedView(
							convertView, R.id.location);
					holder.badge = (TextView) ViewFinder.findCachedView(
							convertView, R.id.badge);
					
					// Storing the holder as the tag lets later calls for a recycled row skip the
					// findCachedView lookups.
					convertView.setTag(holder);
				}
			} else {
				holder = (MemberViewHolder2) convertView.getTag();
			}

			// Fresh and recycled rows both bind here, so every field is set again because a
			// recycled row still shows its previous member.
			if (holder != null) {
				Member member = members.get(position);

				ImageLoader.plainLoader.loadUrl(member.avatarThumbnailLink, holder.avatar, member.gender, R.dimen.avatar_size_card, context);			
				// Gender matches F or M regardless of case; any other value sets no icon.
				if ("F".equalsIgnoreCase(member.gender)) {
					holder.genderIcon.setImageResource(R.drawable.female_icon);
				} else if ("M".equalsIgnoreCase(member.gender)) {
					holder.genderIcon.setImageResource(R.drawable.male_icon);
				}
				holder.nickName.setText(member.nickName);
				holder.height.setText(member.height
						+ activity.getString(R.string.height_unit));
				holder.age.setText(member.age
						+ activity.getString(R.string.age_unit));

				// Distance text is computed on each bind, from LocationUtils.getCurrentLocation to
				// the member's gpsLocation.
				String fromLocation = LocationUtils.getCurrentLocation(context);
				holder.location.setText(LocationUtils.getDistanceText(
						fromLocation, member.gpsLocation));
				convertView.setOnClickListener(new MemberItemClickListener2(this, member));
				
				this.updateBadge(holder, member);
			}

			return convertView;
		}

		/**
		 * A magazineId above zero takes priority and gets the badge_magz text even when
		 * idVerifyStatus is 3. Status 3 alone gets the fixed text with badge_id_bg, and anything
		 * else hides the badge.
		 */
		private void updateBadge(MemberViewHolder2 holder, Member member) {
			if (member.magazineId > 0) {
				holder.badge.setText(activity.getString(R.string.badge_magz));
				holder.badge.setBackgroundColor(activity.getResources().getColor(
						R.color.badge_magz_bg));
				holder.badge.setVisibility(View.VISIBLE);
			} else if (member.idVerifyStatus == 3) {
				holder.badge.setText("\u8ba4\u8bc1");
				holder.badge.setBackgroundColor(activity.getResources().getColor(
						R.color.badge_id_bg));
				holder.badge.setVisibility(View.VISIBLE);
			} else {
				holder.badge.setVisibility(View.GONE);
			}
		}
	}
