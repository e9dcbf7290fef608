/*
 * Feeds a ViewPager from a fixed list of pre-built page views and pairs each page with the ad at
 * the same index. The package-visible ads and context fields are read by AdClickListener when a
 * page is tapped. The page count comes from the view list, so the ad array must be at least as
 * long as that list.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.quavario.hongniang.model.HomeInfo;

import java.util.List;

public class AdvertisementPagerAdapter extends PagerAdapter {

	HomeInfo.Advertisement[] ads;
	Context context;
	private List<View> views;
	
	public AdvertisementPagerAdapter(){
		super();
	}

	public AdvertisementPagerAdapter(HomeInfo.Advertisement[] models, List<View> views, Context context) {
		this.ads = models;
		this.views = views;
		this.context = context;
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager treat every page as gone on
		// notifyDataSetChanged, so all pages are instantiated again.
		return POSITION_NONE;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Because destroyItem never removes a page, the view may still be attached. It is removed
		// first, since adding a child that already has a parent throws.
		if (container.indexOfChild(views.get(position)) != -1) {
            container.removeView(views.get(position));
        }
        ((ViewPager)container).addView(views.get(position));
        // A fresh listener is set on each instantiation, binding this view to the ad at the same
        // position.
        views.get(position).setOnClickListener(new AdClickListener(this, position));
        
        return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Pages stay attached; instantiateItem detaches and re-adds them.
	}
}
