package unnamed;

import android.view.View;

import com.quavario.hongniang.ui.CustomHomeTabPageIndicator;

/**
 * Scrolls the indicator so the given tab is centred, then clears the pending scroll.
 */
public class ScrollToTabTask implements Runnable {
    final CustomHomeTabPageIndicator indicator;
    final View tabView;

    public ScrollToTabTask(CustomHomeTabPageIndicator indicator, View tabView) {
        this.indicator = indicator;
        this.tabView = tabView;
    }

    @Override
    public void run() {
        int scrollPos = tabView.getLeft() - (indicator.getWidth() - tabView.getWidth()) / 2;
        indicator.smoothScrollTo(scrollPos, 0);
        CustomHomeTabPageIndicator.setPendingScroll(indicator, null);
    }
}
