/*
 * Presents a wrapped adapter to a pager with a copy of the last page at position 0 and of the
 * first page at the end, so scrolling can loop; views are built and matched by the wrapped
 * adapter.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quavario.hongniang.ui.AdvViewPager;

public class LoopPagerAdapter extends PagerAdapter {
    private PagerAdapter adapter;
    final AdvViewPager pager;

    public LoopPagerAdapter(AdvViewPager pager, PagerAdapter adapter) {
        super();
        this.pager = pager;
        this.adapter = adapter;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container,position,object);
    }

    @Override
    public int getCount() {
        // With 3 pages the count is 5; zero or one page stays as is, so a single page does not
        // loop.
        if(adapter.getCount() > 1)
            return adapter.getCount() + 2;
        else
            return adapter.getCount();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return adapter.isViewFromObject(arg0, arg1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For 3 pages, position 0 builds page 2 and position 4 builds page 0.
        if(position == 0)
            return adapter.instantiateItem(container, adapter.getCount() - 1);
        else if (position == adapter.getCount() + 1)
            return adapter.instantiateItem(container, 0);
        else
            return adapter.instantiateItem(container, position - 1);
    }
}
