/*
 * Shows MallPagerAdapter pages in a ViewPager with a CirclePageIndicator. The adapter is set
 * first, then the indicator is made visible and bound to the pager. getTabTitles exposes the
 * static title array.
 */
package com.quavario.hongniang;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.viewpagerindicator.CirclePageIndicator;

import unnamed.BaseDialogActivity;
import unnamed.MallPagerAdapter;

public class ViewPagerIndicatorActivity extends BaseDialogActivity {


    /**
     * getTabTitles returns this same array instance, so a caller that changes an element changes
     * it for every user.
     */
    private static final String[] tabTitles = new String[]{"Recent", "Artists", "Albums"};

    public static String[] getTabTitles() {
        return tabTitles;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.universal_pager_layout);
        MallPagerAdapter adapter = new MallPagerAdapter(this, getSupportFragmentManager());

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setVisibility(View.VISIBLE);
        indicator.setViewPager(viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
