/*
 * Builds a two-tab ViewPager of MomentListFragment lists inside the given root view and binds it
 * to a CustomTabPageIndicator. The first tab shows all moments and the second shows focused
 * members. The constructor stores the activity and view before setupTabs finds the views and
 * attaches the adapter, since setupTabs needs both. The other methods act on the first tab or on
 * the tab currently shown.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.ui.CustomTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class TabPagerController
{
    private Activity activity;
    private View rootView = null;
    private HomeFragment listener = null;
    private ArrayList<String> titles;
    /**
     * Static, so every instance shares it. setupTabs reads it, so it must be set before
     * construction to affect the first tab's gender type.
     */
    public static int defaultTabIndex;

    private CustomTabPageIndicator tabIndicator;
    private ViewPager viewPager;

    private MomentListFragment firstTab;
    private FragmentTabAdapter pagerAdapter;
    private MomentListFragment secondTab;
    private List<Fragment> tabFragments;

    public TabPagerController(Activity activity, View rootView, HomeFragment mainMomenFragment)
    {
        this.activity = activity;
        this.rootView = rootView;
        this.listener = mainMomenFragment;
        setupTabs();
    }

    /**
     * The titles go to the adapter next to tabFragments, so their order follows the fragment order
     * in setupTabs.
     */
    private void initViews()
    {
        titles = new ArrayList<String>(1);
        titles.add(activity.getString(R.string.women));
        titles.add(activity.getString(R.string.msg_concerned));

        tabIndicator = (CustomTabPageIndicator) rootView.findViewById(R.id.tabIndicator);
        tabIndicator.setVisibility(View.VISIBLE);

        viewPager = (ViewPager) rootView.findViewById(R.id.moment_view_pager);
    }

    public ViewPager getViewPager()
    {
        return viewPager;
    }

    public CustomTabPageIndicator getTabIndicator()
    {
        return tabIndicator;
    }

    /**
     * Refreshes only the first tab, whichever tab is showing.
     */
    public void refresh()
    {
        firstTab.onRefresh();
    }

    /**
     * Does nothing before the pager exists. Page 0 scrolls the first tab to the top, and any other
     * page scrolls the second.
     */
    public void refreshSelectedTab()
    {
        if (viewPager == null)
        {
            return;
        }
        if (viewPager.getCurrentItem() == 0)
        {
            if (firstTab != null)
            {
                firstTab.scrollToTop();
            }
        }
        else
        {
            if (secondTab != null)
            {
                secondTab.scrollToTop();
            }
        }
    }

    public void setupTabs()
    {
        initViews();
        tabFragments = new ArrayList<Fragment>();
        firstTab = new MomentListFragment();
        firstTab.setListType(MomentListFragment.TYPE_ALL);
        firstTab.saveGenderType(activity, defaultTabIndex);

        secondTab = new MomentListFragment();
        secondTab.setListType(MomentListFragment.TYPE_MY_FOCUSED);

        tabFragments.add(firstTab);
        tabFragments.add(secondTab);

        // The activity must be a BaseDialogActivity, or this cast throws ClassCastException.
        BaseDialogActivity dialogActivity = (BaseDialogActivity) activity;
        FragmentManager supportFragmentManager = dialogActivity
                .getSupportFragmentManager();
        pagerAdapter = new FragmentTabAdapter(supportFragmentManager, titles, tabFragments);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);

    }

    /**
     * Stops refreshing on the fragment the adapter reports for the current page. It relies on the
     * pager's adapter being the FragmentTabAdapter set in setupTabs.
     */
    public void refreshCurrentFragment()
    {
        int index = viewPager.getCurrentItem();
        FragmentTabAdapter adapter = (FragmentTabAdapter) viewPager
                .getAdapter();
        MomentListFragment fragment = (MomentListFragment) adapter
                .getFragment(index);
        fragment.stopRefreshing();

    }

}
