/*
 * Binds one MemberSummary into a ranked row for MemberListFragment. The row's views are found once
 * and kept in a MemberRowHolder tag. Each bind then sets the 1-based rank, a trophy for the first
 * three rows, the avatar or a gender default loaded by Picasso, and the age, height and distance
 * texts.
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

class MemberItemRenderer implements ItemBinder<MemberSummary> {
	final MemberListFragment			owner;
	/**
	 * A single rounded-corner transformation is shared by every row.
	 */
	private Transformation transform;
	String							location;

	MemberItemRenderer(MemberListFragment fragment) {
		owner = fragment;
		transform = new RoundedCornerTransformation();
		// Read once when the renderer is built, so every row measures distance from this same
		// location.
		this.location = LocationUtils.getCurrentLocation(owner.getActivity());
	}

	@Override
	public void bind(View view, MemberSummary entry, int index) {

		MemberRowHolder holder = (MemberRowHolder) view.getTag();
		if (holder == null) {
			holder = new MemberRowHolder();
			view.setTag(holder);

			holder.rank = (TextView) view.findViewById(R.id.tv_rank);
			holder.nickName = (TextView) view.findViewById(R.id.tv_nick_name);
			holder.age = (TextView) view.findViewById(R.id.tv_age);
			holder.height = (TextView) view.findViewById(R.id.tv_height);
			holder.avatar = (ImageView) view.findViewById(R.id.tv_avatar);
			holder.location = (TextView) view.findViewById(R.id.tv_location);
		}

		// index is 0-based, so row 0 shows rank 1.
		holder.rank.setText(String.valueOf(index + 1));

		// Rows from index 3 on, which is rank 4 and up, get gray text and no trophy. The first
		// three rows set the trophy visible again because a recycled row may have hidden it.
		if(index >= 3 && index != 0){
			holder.rank.setTextColor(owner.getResources().getColor(R.color.gray_label));
			 ((ImageView)view.findViewById(R.id.trophy2nd)).setVisibility(View.GONE);
		}else{
			holder.rank.setTextColor(owner.getResources().getColor(R.color.default_background));
			((ImageView)view.findViewById(R.id.trophy2nd)).setImageResource(R.drawable.trophy2nd);
			view.findViewById(R.id.trophy2nd).setVisibility(View.VISIBLE);
		}
		int defaultMalePortrait = R.drawable.default_male_portrait_1;
		int defaultFemalePortrait = R.drawable.default_female_portrait_1;
		// Any gender other than "M", including null, gets the female default.
		int defaultPortraitId = defaultFemalePortrait;
		if ("M".equals(entry.gender))
			defaultPortraitId = defaultMalePortrait;

		// An OutOfMemoryError from image loading is swallowed so the row still gets its texts.
		try {
			if (!TextUtils.isEmpty(entry.avatarThumbnailLink)) {
				Picasso.with(owner.getActivity()).load(entry.avatarThumbnailLink).resizeDimen(R.dimen.avatar_thumbnail, R.dimen.avatar_thumbnail)
				.transform(transform)
						.into(holder.avatar);

			} else {
				Picasso.with(owner.getActivity()).load(defaultPortraitId).resizeDimen(R.dimen.avatar_thumbnail, R.dimen.avatar_thumbnail)
				.transform(transform)
						.into(holder.avatar);
			}
		} catch (OutOfMemoryError e) {
			// ignore
		}
		holder.nickName.setText(entry.nickName);
		holder.age.setText(entry.age + owner.getString(R.string.suffix_age));
		holder.height.setText(String.format("%d"+owner.getString(R.string.suffix_height), entry.height));
		holder.location.setText(LocationUtils.getDistanceText(location, entry.gpsLocation));
	}
}
