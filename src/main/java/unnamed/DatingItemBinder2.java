/*
 * Fills one dating list row from a Dating model: badges, gender and fee wording, branch mark,
 * avatar, age, place, time, comment and counts, with wording taken from the owning
 * MerchantDatingListFragment's string resources. Taps on the row go to DatingItemClickListener and
 * taps on the thumbnail to AvatarClickListener, both given this binder so they start activities
 * through the same fragment. Each bind also dismisses the fragment's loading dialog and lets the
 * fragment draw the status area through bindStatusView.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.model.Dating;

class DatingItemBinder2 implements ItemBinder<Dating> {

    /**
     * Supplies string resources, the Activity for image loading and intents, and the loading
     * dialog and status view helpers.
     */
    final MerchantDatingListFragment fragment;
    
    DatingItemBinder2(MerchantDatingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bind(View view, Dating dating, int position) {
        view.setOnClickListener(new DatingItemClickListener(this, dating));
        this.fragment.dismissLoadingDialog();

        ((TextView) view.findViewById(R.id.tv_afford_copy)).setText("" + dating.datingInfo.spendUnit);

        // The top-member badge is shown only for a role flag of 1; the magazine and verification
        // checks below may hide it again.
        if (MemberPermissions.mapAccRoleToFlag(dating.memberInfo.accRole) == 1) {
            view.findViewById(R.id.iv_topMember).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_magazine).setVisibility(View.GONE);
            view.findViewById(R.id.iv_realname).setVisibility(View.GONE);
        }

        // A magazine id above 0 wins over every other badge. With no magazine id, a verification
        // status below 3 hides all three badges and exactly 3 shows only the real-name one; above
        // 3 this block changes nothing, so with flag 1, no magazine and status 4 the top-member
        // badge set above stays visible.
        if (dating.memberInfo.magazineId > 0) {
            view.findViewById(R.id.iv_magazine).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_realname).setVisibility(View.GONE);
            view.findViewById(R.id.iv_topMember).setVisibility(View.GONE);
        }
        else {
            if (dating.memberInfo.idVerifyStatus < 3) {
                view.findViewById(R.id.iv_magazine).setVisibility(View.GONE);
                view.findViewById(R.id.iv_realname).setVisibility(View.GONE);
                view.findViewById(R.id.iv_topMember).setVisibility(View.GONE);
            }
            else if (dating.memberInfo.idVerifyStatus == 3) {
                view.findViewById(R.id.iv_magazine).setVisibility(View.GONE);
                view.findViewById(R.id.iv_realname).setVisibility(View.VISIBLE);
                view.findViewById(R.id.iv_topMember).setVisibility(View.GONE);
            }
        }

        // genderType 0, 1 and 2 with the takeFriend flag choose the wording; for 0 with takeFriend
        // the second part follows the member's own gender, "M" giving the girlfriend label and
        // anything else, null included, the boyfriend label. Any other genderType leaves the text
        // unchanged.
        if (dating.datingInfo.genderType == 0) {
            if (dating.datingInfo.takeFriend) {
                if ("M".equals(dating.memberInfo.gender)) {
                    ((TextView) view.findViewById(R.id.tv_gender_copy)).setText(fragment.getString(R.string.label_boy)+fragment.getString(R.string.label_girlfriend));
                }
                else {
                    ((TextView) view.findViewById(R.id.tv_gender_copy)).setText(fragment.getString(R.string.label_boy)+fragment.getString(R.string.label_boyfriend));
                }
            }
            else {
                ((TextView) view.findViewById(R.id.tv_gender_copy)).setText(fragment.getString(R.string.label_boy));
            }
        }
        else if (dating.datingInfo.genderType == 1) {
            if (dating.datingInfo.takeFriend) {
                ((TextView) view.findViewById(R.id.tv_gender_copy)).setText(fragment.getString(R.string.label_girl)+fragment.getString(R.string.label_girlfriend));
            }
            else {
                ((TextView) view.findViewById(R.id.tv_gender_copy)).setText(fragment.getString(R.string.label_girl));
            }
        }
        else if (dating.datingInfo.genderType == 2) {
            if (dating.datingInfo.takeFriend) {
                ((TextView) view.findViewById(R.id.tv_gender_copy)).setText(fragment.getString(R.string.label_girl)+fragment.getString(R.string.label_boyfriend));
            }
            else {
                ((TextView) view.findViewById(R.id.tv_gender_copy)).setText(fragment.getString(R.string.label_no_limit));
            }
        }

        // Charge types 1 to 3 set the split label and show the amount after the afford label; any
        // other value changes neither the label nor the fee view's visibility.
        TextView fees = (TextView) view.findViewById(R.id.tv_afford);
        if (dating.datingInfo.chargeType == 1) {
        	((TextView) view.findViewById(R.id.tv_fees_aa)).setText("AA");
        	fees.setText(fragment.getString(R.string.label_afford)+dating.datingInfo.maxExpense);
        	fees.setVisibility(View.VISIBLE);
        }
        else if (dating.datingInfo.chargeType == 2) {
        	((TextView) view.findViewById(R.id.tv_fees_aa)).setText(fragment.getString(R.string.label_boy_single));
        	fees.setText(fragment.getString(R.string.label_afford)+dating.datingInfo.maxExpense);
        	fees.setVisibility(View.VISIBLE);
        }
        else if (dating.datingInfo.chargeType == 3) {
        	((TextView) view.findViewById(R.id.tv_fees_aa)).setText(fragment.getString(R.string.label_treat));
        	fees.setText(fragment.getString(R.string.label_afford)+dating.datingInfo.maxExpense);
        	fees.setVisibility(View.VISIBLE);
        }
        
		if (dating.datingInfo.branchId > 0) {
			view.findViewById(R.id.iv_showOnlyBranch).setVisibility(View.VISIBLE);
		} else {
			view.findViewById(R.id.iv_showOnlyBranch).setVisibility(View.GONE);
		}
        
        ImageLoader.squareLoader.loadUrl(dating.memberInfo.avatarThumbnailLink, (ImageView) view.findViewById(R.id.thumbnail), dating.memberInfo.gender, R.dimen.avatar_size_medium, fragment.getActivity());
        ((ImageView) view.findViewById(R.id.thumbnail)).setOnClickListener(new AvatarClickListener(this, view, dating));
        ((TextView) view.findViewById(R.id.tv_nick)).setText(dating.memberInfo.nickName);
        TextView memberAboutCopy = (TextView) view.findViewById(R.id.tv_member_about_copy);
        // The about copy shows only for the signed-in member's own dating, and only when its
        // status is neither 1 nor 2.
        if (dating.datingInfo.datingStatus == 1 || dating.datingInfo.datingStatus == 2 || dating.memberInfo.memberId != UserSession.getUser().memberId) {
            memberAboutCopy.setVisibility(View.GONE);
        }
        else {
            memberAboutCopy.setVisibility(View.VISIBLE);
        }

        String label = "";
        // "F" and "M" each prefix the age with their own label and background; any other value
        // leaves just the age and the current background. A null gender throws here, unlike the
        // null-safe comparison used for the gender wording.
        if (dating.memberInfo.gender.equals("F")) {
            label = fragment.getString(R.string.label_g);
            ((TextView) view.findViewById(R.id.tv_age)).setBackgroundResource(R.drawable.user_bg_b);
        }
        else if (dating.memberInfo.gender.equals("M")) {
            label = fragment.getString(R.string.label_b);
            ((TextView) view.findViewById(R.id.tv_age)).setBackgroundResource(R.drawable.user_bg_g);
        }
        label += dating.memberInfo.age;
        ((TextView) view.findViewById(R.id.tv_age)).setText(label);

        // This second pass sets the magazine and real-name badges once more: magazine first, then
        // any status above 2 shows the real-name badge; the top-member badge is not touched here.
        if (dating.memberInfo.magazineId > 0) {
            view.findViewById(R.id.iv_magazine).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_realname).setVisibility(View.GONE);
        }
        else if (dating.memberInfo.idVerifyStatus > 2) {
            view.findViewById(R.id.iv_magazine).setVisibility(View.GONE);
            view.findViewById(R.id.iv_realname).setVisibility(View.VISIBLE);
        }
        else if (dating.memberInfo.idVerifyStatus < 3) {
            view.findViewById(R.id.iv_magazine).setVisibility(View.GONE);
            view.findViewById(R.id.iv_realname).setVisibility(View.GONE);
        }


        ((TextView) view.findViewById(R.id.tv_location)).setText(dating.datingInfo.datingLocation);

        String datingTime = dating.datingInfo.datingTime;
        try {
            // The server time is reformatted from the pattern with a T separator to date plus
            // hours and minutes; on any parse or format failure the raw string is shown as it
            // came.
            datingTime = DateUtils2.formatDate(DateUtils2.parseDate(datingTime, "yyyy-MM-dd'T'HH:mm:ss"), "yyyy-MM'-'dd' 'HH':'mm");
        }
        catch (Exception ignore) {}

        ((TextView) view.findViewById(R.id.tv_time)).setText(datingTime);

        ((TextView) view.findViewById(R.id.tv_comment)).setText("说明："+dating.datingInfo.datingComment);
        
        fragment.bindStatusView(view, dating.datingInfo.activityType);

        // The numeric badges are hidden and the application and comment counts go into the copy
        // fields instead.
        view.findViewById(R.id.tv_msg_num).setVisibility(View.GONE);
        view.findViewById(R.id.tv_zl_num).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_zl_num_copy)).setText(""+dating.datingInfo.applyCount);
        ((TextView) view.findViewById(R.id.tv_msg_num_copy)).setText(""+dating.datingInfo.commentCount);
    }
}
