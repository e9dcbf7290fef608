/*
 * Pager adapter over a fixed list of pre-built page views with matching titles. Pages are added to
 * the pager when requested and are never removed by it.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    
    private List<View> views;
    private ArrayList<String> titles;
    private Context context;
    
    public ViewPagerAdapter(List<View> views, ArrayList<String> titles, Context context) {
        this.views = views;
        this.titles = titles;
        this.context = context;
    }
    
    /**
     * Sets no fields, so views and titles stay null.
     */
    public ViewPagerAdapter() {
        
        
    }
    
    /**
     * Pages stay attached to the container when the pager destroys them; instantiateItem handles a
     * view that is still attached.
     */
    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
    }
    
    @Override
    public int getCount() {
        return views.size();
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as views.
        return titles.get(position);
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view still attached from an earlier instantiation is detached first, because adding a
        // view that already has a parent throws.
        if (container.indexOfChild(views.get(position)) != -1) {
            container.removeView(views.get(position));
        }
        
        ((ViewPager) container).addView(views.get(position));
        // The view itself is the page key, which isViewFromObject compares by identity.
        return views.get(position);
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
