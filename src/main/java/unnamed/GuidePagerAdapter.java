/*
 * Pager adapter for the splash guide. It shows two pages inflated from guide_view_one and
 * guide_view_two, and attaches the click listener only to the second page. Each page's view is
 * added to the container directly and also serves as its key.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavario.hongniang.R;

public class GuidePagerAdapter extends PagerAdapter {
	/**
	 * getCount returns this value, but instantiateItem only has layouts for positions 0 and 1; any
	 * higher position gets a null page.
	 */
	public static int PAGE_COUNT = 2;

	private View.OnClickListener clickListener;

	private GuidePagerAdapter() {
	}

	public GuidePagerAdapter(SplashNextRunnable runnable) {
		this();
	}

	/**
	 * Call this before page 1 is instantiated. A later call does not reach a view that already
	 * exists.
	 */
	public void setItemClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// This matches instantiateItem, which returns the page view itself as the key.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View itemView = null;
		int resId = -1;
		switch (position) {
		case 0:
			resId = R.layout.guide_view_one;
			break;
		case 1:
			resId = R.layout.guide_view_two;
			break;
		default:
			break;
		}
		// An unknown position returns null without adding anything to the container.
		if (resId < 0) {
			return itemView;
		}
		// An OutOfMemoryError is swallowed; if it happens during inflation, itemView stays null
		// and null is returned.
		try {
			itemView = LayoutInflater.from(container.getContext()).inflate(
					resId, container, false);

			if (position == 1) {
				itemView.setOnClickListener(clickListener);
			}
			container.addView(itemView);
		} catch (OutOfMemoryError e) {

		}

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
