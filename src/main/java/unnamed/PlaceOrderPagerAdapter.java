/*
 * Fragment pager adapter that reads its pages and tab titles from the order list activity's lists,
 * so fragments and tabTitles must be in matching order.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavario.hongniang.PlaceOrderListActivity;

public class PlaceOrderPagerAdapter extends FragmentPagerAdapter {

    final PlaceOrderListActivity activity;

    public PlaceOrderPagerAdapter(PlaceOrderListActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone; if tabTitles is shorter, getPageTitle throws
        // for the extra pages.
        return this.activity.fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return this.activity.fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.activity.tabTitles.get(i);
    }
}
