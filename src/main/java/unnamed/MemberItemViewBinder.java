/*
 * Fills a member list row from a MemberSummary and reuses a MemberViewHolder3 stored in the view's
 * tag. It numbers rows from 1, highlights the first three, and loads the avatar or a default for
 * the gender through Picasso with rounded corners. It also shows age, height and the distance from
 * the location read when the binder is created.
 */
package unnamed;

import com.squareup.picasso.Transformation;
import com.quavario.hongniang.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.model.MemberSummary;
import com.squareup.picasso.Picasso;

class MemberItemViewBinder implements ItemBinder<MemberSummary>
{
    /**
     * Read once at construction, so every row's distance is measured from the location at that
     * moment.
     */
    String currentLocation;
    final MemberCollectionFragment fragment;
    /**
     * One rounded-corner transformation is shared by every avatar load.
     */
    private Transformation imageOptions;

    MemberItemViewBinder(MemberCollectionFragment memberCollectionFragment)
    {
        fragment = memberCollectionFragment;
        imageOptions = new RoundedCornerTransformation();
        currentLocation = LocationUtils.getCurrentLocation(memberCollectionFragment.getActivity());
    }

    @Override
    public void bind(View view, MemberSummary memberSummary, int i)
    {
        MemberViewHolder3 viewHolder = (MemberViewHolder3)view.getTag();
        // On a view's first bind, the child views are looked up once and cached in the tag; later
        // binds reuse them.
        if (viewHolder == null)
        {
            viewHolder = new MemberViewHolder3();
            view.setTag(viewHolder);
            viewHolder.rankText = (TextView)view.findViewById(R.id.member_index);
            viewHolder.nickNameText = (TextView)view.findViewById(R.id.member_name);
            viewHolder.ageText = (TextView)view.findViewById(R.id.text_age);
            viewHolder.heightText = (TextView)view.findViewById(R.id.member_height);
            viewHolder.avatarView = (ImageView)view.findViewById(R.id.member_avatar);
            viewHolder.locationText = (TextView)view.findViewById(R.id.text_location);
        }


        // Position 0 shows rank 1.
        viewHolder.rankText.setText(String.valueOf(i + 1));

        // Positions 3 and above get the plain rank color and no badge, while positions 0 to 2 get
        // the orange-red color and the gold badge. Both branches set the color and the badge,
        // because a reused row may still show another position's styling.
        if (i >= 3 && i != 0)
        {
            viewHolder.rankText.setTextColor(fragment.getResources().getColor(R.color.match_member_rank));
            ((ImageView)view.findViewById(R.id.recommend_text)).setVisibility(View.GONE);
        }
        else
        {
            viewHolder.rankText.setTextColor(fragment.getResources().getColor(R.color.header_background_orange_red));
            ((ImageView)view.findViewById(R.id.recommend_text)).setImageResource(R.drawable.member_gold_background);
            view.findViewById(R.id.recommend_text).setVisibility(View.VISIBLE);
        }
        int defaultAvatarId;
        // The boy default image is used for "M"; any other value, including null, gets the girl
        // default.
        if ("M".equals(memberSummary.gender))
        {
            defaultAvatarId = R.drawable.default_boy;
        }
        else
        {
            defaultAvatarId = R.drawable.default_girl;
        }
        // Picasso calls may raise OutOfMemoryError. It is caught so the row still shows its text,
        // without an avatar.
        try
        {
            // An empty or null thumbnail link falls back to the default drawable.
            if (!TextUtils.isEmpty(memberSummary.avatarThumbnailLink))
            {
                Picasso.with(fragment.getActivity()).load(memberSummary.avatarThumbnailLink).resizeDimen(R.dimen.avatar_size_card, R.dimen.avatar_size_card)
                        .transform(imageOptions).into(viewHolder.avatarView);
            }
            else
            {
                Picasso.with(fragment.getActivity()).load(defaultAvatarId).resizeDimen(R.dimen.avatar_size_card, R.dimen.avatar_size_card)
                        .transform(imageOptions).into(viewHolder.avatarView);
            }
        }
        catch (OutOfMemoryError oome)
        {
            //swallow this
        }

        viewHolder.nickNameText.setText(memberSummary.nickName);
        // The age is followed by a unit string from resources.
        viewHolder.ageText.setText(memberSummary.age+fragment.getString(R.string.age_of_member));
        // The unit string becomes part of the format pattern, so it must not contain % signs.
        viewHolder.heightText.setText(String.format("%d"+fragment.getString(R.string.cm_unit), memberSummary.height));
        viewHolder.locationText.setText(LocationUtils.getDistanceText(currentLocation, memberSummary.gpsLocation));
    }
}
