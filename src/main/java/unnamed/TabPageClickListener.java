/*
 * Click handler for a TabView that moves the CustomTabPageIndicator's pager to the tab's index.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.ui.CustomTabPageIndicator;

public class TabPageClickListener implements View.OnClickListener {
    final CustomTabPageIndicator indicator;

    public TabPageClickListener(CustomTabPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View view) {
        TabView tab = (TabView) view;
        // Reading the current item before the switch is what lets a click on the tab already shown
        // fire onTabSelected. If it were read afterwards, it would always equal the tab's index.
        int currentItem = CustomTabPageIndicator.getViewPager(this.indicator).getCurrentItem();
        int index = tab.getIndex();
        CustomTabPageIndicator.getViewPager(this.indicator).setCurrentItem(index);
        if ((currentItem == index) && (CustomTabPageIndicator.getTabSelectedListener(this.indicator) != null))
            CustomTabPageIndicator.getTabSelectedListener(this.indicator).onTabSelected(index);
    }
}
