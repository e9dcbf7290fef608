/*
 * Picasso load callback for one gallery page: after a successful load it sets the adapter's
 * imageTarget to a new ImageTarget wrapping the loaded view, and a failed load does nothing.
 */
package unnamed;

import com.squareup.picasso.Callback;
import android.widget.ImageView;

class PicassoImageCallback implements Callback {
	final GalleryPagerAdapter adapter;
	final ImageView imageView;

	PicassoImageCallback(GalleryPagerAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onSuccess() {
		// Each success overwrites the previous target, so the adapter ends up holding the view
		// that loaded last.
		adapter.imageTarget = new ImageTarget(imageView);

	}

	@Override
	public void onError() {
	}
}
