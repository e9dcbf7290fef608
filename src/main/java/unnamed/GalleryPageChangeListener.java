/*
 * Page-change listener for the gallery pager: on each newly selected page it rewrites the action
 * bar title as the album title with a position counter, records the index in the activity and logs
 * an analytics event.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.quavario.hongniang.ImageGalaryActivity;
import com.umeng.analytics.MobclickAgent;

public class GalleryPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final ImageGalaryActivity activity;
	final String[] pageTitles;

	public GalleryPageChangeListener(ImageGalaryActivity activity, String[] pageTitles) {
		this.activity = activity;
		this.pageTitles = pageTitles;
	}

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		// The counter reads the pager's current item rather than position and adds one for a
		// 1-based display, so the third of 5 titles shows "(3/5)"; the total is pageTitles.length.
		activity.getSupportActionBar().setTitle(
				ImageGalaryActivity.getAlbumTitle(activity) + "("
						+ (ImageGalaryActivity.getViewPager(activity).getCurrentItem() + 1) + "/" + pageTitles.length
						+ ")");
		// The stored index is what the report dialog and photo removal use to pick the current
		// image.
		ImageGalaryActivity.setCurrentIndex(activity, position);
		MobclickAgent.onEvent(activity, "PhotoReading");
	}
}
