/*
 * Hosts three member-list tabs in a ViewPager with a TabPageIndicator. initTabs builds two
 * index-aligned lists, the tab titles from string resources and the matching fragments, and
 * CharmPagerAdapter is given this activity to reach them. onCreate then sets that adapter on the
 * pager and links the indicator to the pager.
 */
package com.quavario.hongniang;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import unnamed.CharmPagerAdapter;
import unnamed.BaseDialogActivity;
import unnamed.MemberCollectionFragment;
import unnamed.MemberListBaseFragment;
import unnamed.MemberListFragment;

public class CharmActivity extends BaseDialogActivity
{

    private TabPageIndicator tabIndicator;
    private ViewPager viewPager;
    /**
     * Same order and length as titles: fragment n is the page shown under title n.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public CharmActivity()
    {
    }

    // Accessors used by the pager adapter.
    public static ArrayList<Fragment> getFragments(CharmActivity activity)
    {
        return activity.fragments;
    }

    public static ArrayList<String> getTitles(CharmActivity activity)
    {
        return activity.titles;
    }

    private void initTabs()
    {
        tabIndicator = (TabPageIndicator)findViewById(R.id.page_indicator);
        viewPager = (ViewPager)findViewById(R.id.view_pager);
        // Both lists are given an initial capacity of three, one slot per tab.
        titles = new ArrayList<>(3);
        titles.add(getString(R.string.charm_tab_1));
        titles.add(getString(R.string.charm_tab_2));
        titles.add(getString(R.string.charm_tab_3));
        fragments = new ArrayList<>(3);
        fragments.add(new MemberListBaseFragment());
        fragments.add(new MemberListFragment());
        fragments.add(new MemberCollectionFragment());
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_charm);
        // initTabs must run first because it finds viewPager and tabIndicator, and both stay null
        // until then.
        initTabs();
        viewPager.setAdapter(new CharmPagerAdapter(this, getSupportFragmentManager()));
        tabIndicator.setViewPager(viewPager);
    }
}
