/*
 * Pager adapter that creates one fragment per tab title from
 * ViewPagerIndicatorActivity.getTabTitles, and uses the same title in upper case as each page
 * title.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavario.hongniang.ViewPagerIndicatorActivity;

public class MallPagerAdapter extends FragmentPagerAdapter {
    final ViewPagerIndicatorActivity activity;

    public MallPagerAdapter(ViewPagerIndicatorActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return ViewPagerIndicatorActivity.getTabTitles().length;
    }
    @Override
    public Fragment getItem(int position) {
        // The position is taken modulo the title count, so it always falls inside the array: with
        // 3 titles, position 4 maps to index 1.
        return FragmentFactory.newInstance(ViewPagerIndicatorActivity.getTabTitles()[position% ViewPagerIndicatorActivity.getTabTitles().length]);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return ViewPagerIndicatorActivity.getTabTitles()[position% ViewPagerIndicatorActivity.getTabTitles().length].toUpperCase();
    }
}
