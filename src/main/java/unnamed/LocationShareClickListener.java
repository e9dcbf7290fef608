/*
 * Opens a map at the moment's shared GPS position when tapped, passing a fixed label string and
 * the moment's positionTitle.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Moment;

class LocationShareClickListener implements View.OnClickListener {
	final MomentDetailFragment fragment;
	final Moment moment;

	LocationShareClickListener(MomentDetailFragment fragment, Moment moment) {
		this.fragment = fragment;
		this.moment = moment;
	}

	@Override
	public void onClick(View view) {
		LocationUtils.openMap(
				this.fragment.getActivity(), this.moment.momentInfo.positionGps,
				"分享的地点", this.moment.momentInfo.positionTitle);
	}
}
