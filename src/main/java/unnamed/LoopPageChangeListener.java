/*
 * Forwards a looping pager's page events to a wrapped listener, turning positions that include one
 * extra copy at each end into real page indexes. Landing on a copy reports the real index and sets
 * the pager's switching flag, so the next middle selection, caused by the silent jump, is not
 * reported twice.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.quavario.hongniang.ui.AdvViewPager;

public class LoopPageChangeListener implements ViewPager.OnPageChangeListener {
    private ViewPager.OnPageChangeListener listener;
    final AdvViewPager pager;

    public LoopPageChangeListener(AdvViewPager pager,
                                  ViewPager.OnPageChangeListener listener) {
        this.pager = pager;
        this.listener = listener;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        // State 0 is idle, so the jump waits until scrolling stops; N is the count from
        // AdvViewPager.getAdapter, and N+1 is the trailing copy's position.
        if (position == 0) {
            if (pager.getCurrentItem() + 1 == 0) {
                pager.setCurrentItem(AdvViewPager.getAdapter(pager).getCount() - 1, false);
            } else if (pager.getCurrentItem() + 1 == AdvViewPager.getAdapter(pager).getCount() + 1) {
                pager.setCurrentItem(0, false);
            }
        }
        listener.onPageScrollStateChanged(position);
    }

    @Override
    public void onPageScrolled(int position,
                               float positionOffset, int positionOffsetPixels) {
        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // For N=3, position 0 reports 2, position 4 reports 0, and positions 1 to 3 report 0 to 2.
        if (position == 0) {
            listener.onPageSelected(AdvViewPager.getAdapter(pager).getCount() - 1);
            AdvViewPager.setSwitching(pager, true);
        } else if (position == AdvViewPager.getAdapter(pager).getCount() + 1) {
            listener.onPageSelected(0);
            AdvViewPager.setSwitching(pager, true);
        } else {
            if (!AdvViewPager.isSwitching(pager)) {
                listener.onPageSelected(position - 1);
            }
            AdvViewPager.setSwitching(pager, false);
        }
    }
}
