/*
 * Click handler for a HomeTabView that moves the indicator's pager to the tab's index.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.ui.CustomHomeTabPageIndicator;

public class HomeTabClickListener implements View.OnClickListener {
    final CustomHomeTabPageIndicator indicator;

    public HomeTabClickListener(CustomHomeTabPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View view) {
        HomeTabView tab =(HomeTabView) view;
        // The current item is read before switching. This lets a click on the tab already shown be
        // told apart and reported to the tab-selected listener.
        int currentItem =  CustomHomeTabPageIndicator.getViewPager(this.indicator).getCurrentItem();
        int index = tab.getIndex();
        CustomHomeTabPageIndicator.getViewPager(this.indicator).setCurrentItem(index);
        if ((currentItem == index) && (CustomHomeTabPageIndicator.getTabSelectedListener(this.indicator) != null))
            CustomHomeTabPageIndicator.getTabSelectedListener(this.indicator).onTabSelected(index);
    }
}
