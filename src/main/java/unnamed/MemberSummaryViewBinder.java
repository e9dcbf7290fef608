/*
 * Binds one member summary to a ranked list row showing a position number, avatar, nickname, age,
 * height and distance from the current location. Child views are looked up once per row view and
 * cached in a DatingMemberHolder stored as the view's tag, so recycled rows skip the lookups.
 */
package unnamed;

import com.squareup.picasso.Transformation;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.MemberSummary;
import com.squareup.picasso.Picasso;

class MemberSummaryViewBinder implements ItemBinder<MemberSummary> {

    final MemberListFragment fragment;
    private Transformation transformation;
    /**
     * Current location, read once when the binder is built and used for every row's distance text.
     */
    String location;

    MemberSummaryViewBinder(MemberListFragment listFragment) {
        fragment = listFragment;
        this.transformation = new RoundedCornerTransformation();
        this.location = LocationUtils.getCurrentLocation(fragment.getActivity());
    }

    @Override
    public void bind(View view, MemberSummary info, int pos) {
        DatingMemberHolder viewHolder = (DatingMemberHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new DatingMemberHolder();
            view.setTag(viewHolder);
            viewHolder.nameView = (TextView) view.findViewById(R.id.ui_name);
            viewHolder.ageView = (TextView) view.findViewById(R.id.ui_content_age);
            viewHolder.timeView = (TextView) view.findViewById(R.id.ui_content_time);
            viewHolder.depositView = (TextView) view.findViewById(R.id.ui_content_deposit);
            viewHolder.avatarView = (ImageView) view.findViewById(R.id.ui_square_avatar);
            viewHolder.roleView = (TextView) view.findViewById(R.id.ui_content_role);
        }

        viewHolder.nameView.setText(String.valueOf(pos + 1));
        // The first three rows (pos 0 to 2, shown as 1 to 3) get red numbers with the circle
        // visible, while pos 3 shows 4 in grey with no circle. Both branches set colour and
        // visibility, so a recycled row never keeps the previous row's style.
        if(pos >= 3 && pos != 0) {
            viewHolder.nameView.setTextColor(fragment.getResources().getColor(R.color.dark_grey));
            ImageView circle = (ImageView) view.findViewById(R.id.ui_square_circle);
            circle.setVisibility(View.GONE);
        } else {
            viewHolder.nameView.setTextColor(fragment.getResources().getColor(R.color.system_red));
            view.findViewById(R.id.ui_square_circle).setVisibility(View.VISIBLE);
        }


        // Only a gender of exactly "M" picks the male default; null or any other value picks the
        // female one.
        int defaultImg = "M".equals(info.gender) ?
                R.drawable.default_avatar_male : R.drawable.default_avatar_female;
        // Both image sources are resized to a dating_width square and rounded by the shared
        // transformation.
        try {
            if(!TextUtils.isEmpty(info.avatarThumbnailLink)) {
                Picasso.with(fragment.getActivity()).load(info.avatarThumbnailLink).
                        resizeDimen(R.dimen.dating_width, R.dimen.dating_width).transform(transformation).into(viewHolder.avatarView);
            } else {
                Picasso.with(fragment.getActivity()).load(defaultImg).
                        resizeDimen(R.dimen.dating_width, R.dimen.dating_width).transform(transformation).into(viewHolder.avatarView);
            }
        } catch(OutOfMemoryError ignore) {
        }
        // ageView shows the nickname, timeView shows the age plus the age string, depositView
        // shows the height and roleView shows the distance text.
        viewHolder.ageView.setText(info.nickName);
        viewHolder.timeView.setText(info.age + fragment.getString(R.string.age));

        // For example, a height of 170 formats as "170" followed by the cm string.
        viewHolder.depositView.setText(String.format("%d" + fragment.getString(R.string.cm), Integer.valueOf(info.height)));
        viewHolder.roleView.setText(
                LocationUtils.getDistanceText(location, info.gpsLocation));
    }

}
