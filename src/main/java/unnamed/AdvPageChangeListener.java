/*
 * Reacts only to scroll-state changes of the banner pager in owner.advViewPager. Dragging stops
 * auto scroll, and returning to idle restarts it unless it is already running.
 */
package unnamed;

import android.support.v4.view.ViewPager;

/**
 * Pauses the ad banner's auto scroll while the user drags it and resumes it afterwards.
 */
class AdvPageChangeListener implements ViewPager.OnPageChangeListener {
  final HomeFragment owner;

  AdvPageChangeListener(HomeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // Does nothing while the fragment holds no pager.
    if (owner.advViewPager == null) return;
    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
      owner.advViewPager.stopAutoScroll();
    } else if (state == ViewPager.SCROLL_STATE_IDLE && !owner.advViewPager.isAutoScrolling) {
      owner.advViewPager.startAutoScroll();
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
  }
}
