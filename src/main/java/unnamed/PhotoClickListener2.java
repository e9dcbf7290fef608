package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Moment;

/**
 * Opens the image viewer on the moment's photoLinks when the photo is tapped, always starting at
 * index 1.
 */
class PhotoClickListener2 implements View.OnClickListener {
	final MomentDetailFragment fragment;
	final Moment moment;

	PhotoClickListener2(MomentDetailFragment fragment, Moment moment) {
		this.fragment = fragment;
		this.moment = moment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.showImages(this.moment.momentInfo.photoLinks, 1);
	}
}
