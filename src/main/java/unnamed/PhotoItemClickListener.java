package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Opens the image viewer on the captured photo list at the tapped position, so each adapter
 * position must match the same index in photos.
 */
public class PhotoItemClickListener implements
		AdapterView.OnItemClickListener {
	final MomentDetailFragment fragment;
	final List photos;

	public PhotoItemClickListener(MomentDetailFragment fragment,
			List photos) {
		this.fragment = fragment;
		this.photos = photos;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view,
			int position, long id) {
		this.fragment.showImages(this.photos, position);
	}
}
