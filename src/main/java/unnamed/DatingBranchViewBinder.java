/*
 * Fills one row of the dating branch list. It loads the logo with Picasso using the fragment's
 * rounded-corner transformation. It sets the name, address and distance from the current location,
 * and attaches the info and select listeners for that row's branch.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.model.BranchInfo;
import com.squareup.picasso.Picasso;

class DatingBranchViewBinder implements ItemBinder<BranchInfo> {
	final DatingBranchListFragment fragment;

	DatingBranchViewBinder(DatingBranchListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void bind(View view, BranchInfo data, int position) {
		// An OutOfMemoryError while starting the logo load is caught and the host, which must be a
		// BaseDialogActivity, shows a low-memory warning; the rest of the row is still filled.
		try {
			// A null or empty logo link falls back to the bundled logo drawable.
			if (!TextUtils.isEmpty(data.branchLogoImageLink)) {
				Picasso.with(fragment.getActivity())
						.load(data.branchLogoImageLink)
						.transform(fragment.imageOptions)
						.into((ImageView) view
								.findViewById(R.id.dating_brach_small_icon));
			} else {
				Picasso.with(fragment.getActivity())
						.load(R.drawable.logo)
						.transform(fragment.imageOptions)
						.into((ImageView) view
								.findViewById(R.id.dating_brach_small_icon));
			}

		} catch (OutOfMemoryError er) {
			((BaseDialogActivity) fragment.getActivity())
					.showLowMemoryWarning();
		}
		View infoLayout = view
				.findViewById(R.id.dating_layout_brach_small_info);
		// Listeners are created on each bind, so a reused row view points at the branch it now
		// shows.
		infoLayout.setOnClickListener(new DatingBranchInfoClickListener(this,data));
		((TextView) view.findViewById(R.id.dating_brach_small_title))
				.setText(data.branchName);
		((TextView) view.findViewById(R.id.dating_brach_address))
				.setText(data.branchAddress);
		((TextView) view.findViewById(R.id.dating_brach_distance))
				.setText(LocationUtils.getDistanceText(LocationUtils
						.getCurrentLocation(fragment.getActivity()),
						data.branchGps));
		View selectLayout = 	view.findViewById(R.id.dating_layout_brach_select);
		selectLayout.setOnClickListener(new DatingBranchSelectClickListener(this, data));

	}

}
