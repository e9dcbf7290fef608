/*
 * Pager adapter that creates one ImageView per URL when a page is needed, starts a Picasso load
 * into it with a placeholder drawable, and removes the view again when the pager discards the
 * page.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavario.hongniang.R;
import com.squareup.picasso.Picasso;

public class GalleryPagerAdapter extends PagerAdapter {
	private String[] urls;
	/**
	 * Replaced with a new ImageTarget by PicassoImageCallback each time a page's image loads
	 * successfully.
	 */
	ImageTarget imageTarget;

	public GalleryPagerAdapter(String[] urls, ImageTarget imageTarget) {
		this.urls = urls;
		this.imageTarget = imageTarget;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page object is the ImageView returned by instantiateItem, so it can be cast and
		// removed directly.
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// The page count is the number of URLs given to the constructor; the array is never
		// changed here.
		return urls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Context context = container.getContext();
		ImageView imageView = new ImageView(context);
		container.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// An OutOfMemoryError while starting the load is caught and ignored, leaving that page as
		// an empty ImageView that is still returned.
		try {
			Picasso.with(context).load(urls[position])
					.placeholder(R.drawable.not_uploaded)
					.into(imageView, new PicassoImageCallback(this, imageView));
		} catch (OutOfMemoryError e) {

		}

		// Returning the view itself as the page key is what lets isViewFromObject match pages by
		// identity.
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
