/*
 * Text tab for CustomHomeTabPageIndicator that stores its page index and limits its measured width
 * to the indicator's maximum tab width.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.ui.CustomHomeTabPageIndicator;

public class HomeTabView extends TextView {
    private int index;
    final CustomHomeTabPageIndicator indicator;

    public HomeTabView(CustomHomeTabPageIndicator indicator, Context context) {
        super(context, null, R.attr.vpiTabPageIndicatorStyle);
        this.indicator = indicator;
    }

    /**
     * Static setter that also returns the index it stored. HomeTabClickListener reads the value
     * back through getIndex.
     */
    public static int setIndex(HomeTabView tab, int index) {
        tab.index = index;
        return index;
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with a maximum of 200 px, a first measurement of 260 px is redone at exactly
        // 200 px, while 150 px is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A maximum of 0 or less means no cap. A wider first measurement is redone at the cap.
        if ((CustomHomeTabPageIndicator.getMaxTabWidth(this.indicator) > 0) && (getMeasuredWidth() > CustomHomeTabPageIndicator.getMaxTabWidth(this.indicator)))
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(CustomHomeTabPageIndicator.getMaxTabWidth(this.indicator), View.MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
