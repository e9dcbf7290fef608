/*
 * Marker interface that adds nothing to ViewPager's page change listener.
 */
package unnamed;

import android.support.v4.view.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
