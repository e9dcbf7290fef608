package unnamed;

import android.support.v4.view.ViewPager;

import com.umeng.analytics.MobclickAgent;

/**
 * Tracks the moments tab (0 all, 1 followed) inside the home page and updates the action bar.
 */
class TabPagerPageChangeListener implements ViewPager.OnPageChangeListener {
  final HomeFragment owner;

  TabPagerPageChangeListener(HomeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    owner.secondaryTab = position;
    MobclickAgent.onEvent(owner.getActivity(), position == 0 ? "MOMENT_AllList" : "MOMENT_FocusList");
    owner.setupActionBar();
  }
}
