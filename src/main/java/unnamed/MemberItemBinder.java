/*
 * Fills one member row from a MemberSummary. Child views are cached in a MemberViewHolder stored
 * as the view's tag, so a reused row skips the lookups. What is shown depends on the fragment's
 * listType and on MemberPermissions.getAdminLevel(). Admin level 1 sees the last login time, and
 * in list type 4 only row 0 or an admin can open member info. For list types other than 2, 3, 4, 8
 * and 9 it also wires the delete button, the swipe layout and the row click, and those listeners
 * call back into the fragment.
 */
package unnamed;

import com.squareup.picasso.Transformation;
import com.quavario.hongniang.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.model.MemberSummary;
import com.daimajia.swipe.SwipeLayout;
import com.squareup.picasso.Picasso;

class MemberItemBinder implements ItemBinder<MemberSummary> {
    final MemberListFragment2 fragment;

    /**
     * One transformation instance is shared by every avatar load.
     */
    private Transformation imageOptions;
    String userLocation;

    MemberItemBinder(MemberListFragment2 fragment) {
        this.fragment = fragment;
        imageOptions = new RoundedCornerTransformation();
        // This is read once when the binder is built, and every row's distance text uses it.
        userLocation = LocationUtils.getCurrentLocation(fragment.getActivity());
    }

    @Override
    public void bind(View view, MemberSummary summary, int position) {
        // In list type 4 the hint and divider appear only on row position 1, and only when the
        // admin level is 0. They are hidden otherwise so a reused row does not keep them.
        if (fragment.listType == 4) {
            TextView messageHint = (TextView) view.findViewById(R.id.moment_friends_text);
            View momentDivider = view.findViewById(R.id.moment_friends_divider);
            if (position == 1 && MemberPermissions.getAdminLevel() == 0) {
                messageHint.setVisibility(View.VISIBLE);
                momentDivider.setVisibility(View.VISIBLE);
            } else {
                messageHint.setVisibility(View.GONE);
                momentDivider.setVisibility(View.GONE);
            }
        }
        // A fresh view has no tag, so a holder is made and filled. Later binds of the same view
        // reuse it.
        MemberViewHolder holder = (MemberViewHolder) view.getTag();
        if (holder == null) {
            holder = new MemberViewHolder();
            view.setTag(holder);
            holder.nicknameView = (TextView) view.findViewById(R.id.member_item_nickname);
            holder.ageView = (TextView) view.findViewById(R.id.member_item_age);
            holder.heightView = (TextView) view.findViewById(R.id.member_item_height);
            holder.avatarView = (ImageView) view.findViewById(R.id.member_item_avatar);
            holder.genderView = (ImageView) view.findViewById(R.id.member_item_gender);
            holder.locationView = (TextView) view.findViewById(R.id.member_item_location);
            holder.badgeView = (TextView) view.findViewById(R.id.member_item_badge);
            holder.roleView = (TextView) view.findViewById(R.id.text_view_member_role);
            holder.lastLoginView = (TextView) view.findViewById(R.id.member_item_last_login);
        }

        // Any exception in this block is swallowed, leaving the rest of the row unset for this
        // bind. The swipe setup below still runs.
        try {
            // The view is hidden for other levels, because a reused row may have shown it before.
            if (MemberPermissions.getAdminLevel() == 1) {
                holder.lastLoginView.setVisibility(View.VISIBLE);
                holder.lastLoginView.setText(DateUtils2.formatTimeSince(summary.lastLoginTime));
            } else {
                holder.lastLoginView.setVisibility(View.GONE);
            }

            // Any gender other than exactly "M", including null, gets the female default avatar.
            int avatarId = "M".equals(summary.gender) ?
                    R.drawable.default_avatar_male : R.drawable.default_avatar_female;
            // An OutOfMemoryError while starting the image load is swallowed so the text fields
            // are still bound.
            try {
                // A null or empty link falls back to the default drawable, with the same size and
                // transformation.
                if (!TextUtils.isEmpty(summary.avatarThumbnailLink)) {
                    Picasso.with(fragment.getActivity())
                            .load(summary.avatarThumbnailLink)
                            .resizeDimen(R.dimen.avatar_image_size, R.dimen.avatar_image_size)
                            .transform(imageOptions)
                            .into(holder.avatarView);
                } else {
                    Picasso.with(fragment.getActivity())
                            .load(avatarId)
                            .resizeDimen(R.dimen.avatar_image_size, R.dimen.avatar_image_size)
                            .transform(imageOptions)
                            .into(holder.avatarView);
                }
            } catch (OutOfMemoryError e) {

            }

            // The listener is cleared and clickability turned off in the other case, because a
            // reused row could still carry an earlier listener.
            if (fragment.listType == 4 &&
                    (MemberPermissions.getAdminLevel() == 1 ||
                            position == 0)) {
                holder.avatarView.setOnClickListener(new MemberInfoClickListener3(this, summary));
            } else {
                holder.avatarView.setOnClickListener(null);
                holder.avatarView.setClickable(false);
            }
            holder.nicknameView.setText(summary.nickName);
            // For example, age 25 gives "25岁" and height 170 gives "170厘米".
            holder.ageView.setText(summary.age + "岁");
            holder.heightView.setText(String.format("%d厘米", summary.height));
            holder.genderView.setImageResource("M".equalsIgnoreCase(summary.gender) ?
                    R.drawable.common_leaf_male : R.drawable.common_leaf_female);
            holder.locationView.setText(LocationUtils.getDistanceText(userLocation, summary.gpsLocation));
            // The role view shows only when the role maps to flag 1.
            if (MemberPermissions.mapAccRoleToFlag(summary.accRole) == 1) {
                holder.roleView.setVisibility(View.VISIBLE);
            } else {
                holder.roleView.setVisibility(View.GONE);
            }

            // magazineId wins over verification. A member with magazineId 7 and idVerifyStatus 3
            // gets the magazine badge, not the verified one.
            if (summary.magazineId > 0) {
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setBackgroundColor(fragment.getResources().getColor(R.color.member_badge_backgoud));
                holder.badgeView.setText("明星");
            } else if (summary.idVerifyStatus == 3) {
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setBackgroundColor(fragment.getResources().getColor(R.color.member_verified_backgoud));
                holder.badgeView.setText("认证");
            }else{
                holder.badgeView.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }
        // Only these list types get the swipe-to-remove action.
        if (fragment.listType != 9 && fragment.listType != 8 &&
                fragment.listType != 3 && fragment.listType != 2 && fragment.listType != 4) {
            // The delete button sends a remove request for this row's summary.
            view.findViewById(R.id.delete).setOnClickListener(new MemberRemoveClickListener(this, summary));
            SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.member_item_swipe_layout);
            if (swipeLayout != null) {
                // A reused row view may have been left open for the member it showed before.
                swipeLayout.close();
                swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
                swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.member_item_remove));
                // Old listeners are removed first, so a reused row does not pile up swipe
                // listeners from earlier binds.
                swipeLayout.removeAllSwipeListener();
                swipeLayout.addSwipeListener(new MemberSwipeListener(this));
                // The position is captured here and used later by MemberItemClickListener.
                swipeLayout.getSurfaceView().setOnClickListener(new MemberItemClickListener(this, position, summary));
            }
        }

    }
}
