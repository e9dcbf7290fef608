/*
 * Fills one list row of DatingParticipateFragment from a DatingMemberInfo: avatar, deposit badge,
 * creation time, name, gender-tagged age, and role and option badges. It also writes shared state
 * back into the fragment: the member's participate status and id, and the row's button views. It
 * then attaches listeners that hold this binder and the member. The final switch picks the visible
 * buttons from the fragment's datingStatus and the participateStatus just stored, so
 * setActionButtonsVisible acts on this row's views.
 */
package unnamed;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.DatingMemberInfo;
import com.squareup.picasso.Picasso;

class DatingMemberItemBinder implements ItemBinder<DatingMemberInfo> {
    final DatingParticipateFragment fragment;

    DatingMemberItemBinder(DatingParticipateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bind(View view, DatingMemberInfo member, int position) {

        // Each bind overwrites these fields, so they hold the most recently bound member's values.
        // The switch below and MemberInfoClickListener2 read them.
        fragment.participateStatus = member.participateStatus;
        fragment.selectedMemberId = member.memberId;
        ImageView avatarView = (ImageView) view.findViewById(R.id.img_avatar);
        // An OutOfMemoryError during image loading is caught so the rest of the row still gets
        // filled. In that case the avatar view is left as it was.
        try {
            // A null or empty thumbnail link falls back to the bundled default avatar. Both paths
            // apply the fragment's avatarTransform.
            if (!TextUtils.isEmpty(member.avatarThumbnailLink)) {

                Picasso.with(fragment.getActivity()).load(member.avatarThumbnailLink).transform(fragment.avatarTransform).into(avatarView);
            } else {
                Picasso.with(fragment.getActivity()).load(R.drawable.default_avatar100).transform(fragment.avatarTransform).into(avatarView);
            }
        } catch (OutOfMemoryError e) {
        }
        avatarView.setOnClickListener(new MemberInfoClickListener2(DatingMemberItemBinder.this, member));

        TextView depositView = (TextView) view.findViewById(R.id.txt_deposit);

        // The badge shows only for a positive deposit. The amount is wrapped in a colored font tag
        // and parsed as HTML, and zero or below hides the badge.
        if (member.deposit > 0) {
            depositView.setVisibility(View.VISIBLE);
            depositView.setText(Html.fromHtml("[担保金<font color=\"#ff4500\">" + member.deposit + "</font>]"), TextView.BufferType.SPANNABLE);
        } else {
            depositView.setVisibility(View.GONE);
        }

        // createTime is split on "T", "-" and ":", so "YYYY-MM-DDThh:mm:ss" becomes "MM-DD hh:mm".
        // A value lacking "T" or enough parts throws ArrayIndexOutOfBoundsException, and a null
        // value throws NullPointerException.
        String date = member.createTime;
        String[] dateAndTime = date.split("T");
        String[] dateParts = dateAndTime[0].split("-");
        String[] timeParts = dateAndTime[1].split(":");
        final String tmpDate = dateParts[1] + "-" + dateParts[2] + " " + timeParts[0] + ":" + timeParts[1];


        TextView timeView = (TextView) view.findViewById(R.id.txt_time);
        timeView.setText(tmpDate);

        TextView nameView = (TextView) view.findViewById(R.id.txt_name);
        nameView.setText(member.nickName);

        // The gender label is prefixed to the age and also sets the badge background. Any gender
        // other than "F" or "M" gives just the age number and leaves the background unchanged.
        String ageData = "";
        if ("F".equals(member.gender)) {
            ageData = fragment.getString(R.string.female);
            ((TextView) view.findViewById(R.id.txt_age)).setBackgroundResource(R.drawable.female_age_bg);
        } else if ("M".equals(member.gender)) {
            ageData = fragment.getString(R.string.male);
            ((TextView) view.findViewById(R.id.txt_age)).setBackgroundResource(R.drawable.male_age_bg);
        }

        ageData += member.age;
        TextView ageView = (TextView) view.findViewById(R.id.txt_age);
        ageView.setText(ageData);

        int flag = MemberPermissions.mapAccRoleToFlag(member.accRole);

        if (flag == 1) {
            view.findViewById(R.id.txt_role).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.txt_role).setVisibility(View.GONE);
        }

        // A positive magazineId wins: the magazine option shows and the ID option hides whatever
        // idVerifyStatus is. Otherwise status 3 shows only the ID option, and any other status
        // hides both.
        if (member.magazineId > 0) {
            view.findViewById(R.id.txt_special_option).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.txt_special_option)).setText(fragment.getString(R.string.message_magazine_option));
            view.findViewById(R.id.txt_id_verification_option).setVisibility(View.GONE);
        } else {
            if (member.idVerifyStatus == 3) {
                view.findViewById(R.id.txt_special_option).setVisibility(View.GONE);
                view.findViewById(R.id.txt_id_verification_option).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.txt_id_verification_option)).setText(fragment.getString(R.string.message_id_verify_option));
            } else {
                view.findViewById(R.id.txt_special_option).setVisibility(View.GONE);
                view.findViewById(R.id.txt_id_verification_option).setVisibility(View.GONE);
            }
        }


        // These views are stored in the fragment so that setActionButtonsVisible in the switch
        // below changes this row. Every bind replaces them.
        fragment.secondButton = (TextView) view.findViewById(R.id.txt_second_option);
        fragment.thirdButton = (TextView) view.findViewById(R.id.txt_third_option);
        fragment.firstButton = (TextView) view.findViewById(R.id.txt_first_option);

        fragment.actionButton = (TextView) view.findViewById(R.id.btn_action);

        // Each listener keeps this row's member, so clicks act on that member even after the
        // fragment fields are overwritten.
        fragment.actionButton.setOnClickListener(new MemberActionClickListener(this, member));

        fragment.blockButton = (TextView) view.findViewById(R.id.txt_option);

        fragment.blockButton.setOnClickListener(new BlockMemberClickListener(this, member));

        // which buttons show depends on the dating status and the member's participate status
        switch (fragment.datingStatus) {
            case 0:
                fragment.setActionButtonsVisible(true, true, false, false, false);
                break;
            // In states 1 and 2, only participate status 1 or 2 changes visibility. Any other
            // value leaves these views as they were.
            case 1:
                if (fragment.participateStatus == 1) {
                    fragment.setActionButtonsVisible(true, false, false, false, false);
                }
                if (fragment.participateStatus == 2) {
                    fragment.setActionButtonsVisible(true, false, true, false, false);
                }

                break;
            case 2:
                if (fragment.participateStatus == 1) {
                    fragment.setActionButtonsVisible(true, false, false, false, true);
                }
                if (fragment.participateStatus == 2) {
                    fragment.setActionButtonsVisible(true, false, false, true, false);
                }

                break;
            // An unknown dating status, including -1 before data loads, changes no visibility.
            default:
                break;
        }

    }
}
