package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row that holds the tab views of CustomHomeTabPageIndicator.
 */
public class TabStrip extends LinearLayout {

    public TabStrip(Context context, int themeAttr) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
