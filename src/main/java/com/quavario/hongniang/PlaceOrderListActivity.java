/*
 * Shows three order lists in a ViewPager with a tab indicator. Each list is an OrderListFragment
 * for one order type. fragments and tabTitles are filled in the same order, so index i pairs a
 * page with its title. Both lists are public, and PlaceOrderPagerAdapter is given this activity.
 */
package com.quavario.hongniang;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.quavario.hongniang.ui.CustomTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.OrderListFragment;
import unnamed.BaseDialogActivity;
import unnamed.PlaceOrderPagerAdapter;

/**
 * 待支付、已完成、已取消 订单列表展示页面 通过Fragment切换展示
 * 
 * 
 */
public class PlaceOrderListActivity extends BaseDialogActivity {
	CustomTabPageIndicator tabIndicator;
	public List<Fragment> fragments;
	public List<String> tabTitles;
	ViewPager viewPager;

	// 创建三个订单列表页并绑定到ViewPager
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		tabIndicator = (CustomTabPageIndicator) findViewById(R.id.place_order_list_indicator);
		viewPager = (ViewPager) findViewById(R.id.place_order_list_pager);

		// The order type codes do not follow tab order: pending payment uses 1, completed uses 3
		// and cancelled uses 2.
		OrderListFragment firstFragment = new OrderListFragment();
		firstFragment.setOrderType(1);
		OrderListFragment secondFragment = new OrderListFragment();
		secondFragment.setOrderType(3);
		OrderListFragment thirdFragment = new OrderListFragment();
		thirdFragment.setOrderType(2);

		fragments = new ArrayList<Fragment>(3);
		fragments.add(firstFragment);
		fragments.add(secondFragment);
		fragments.add(thirdFragment);

		tabTitles = new ArrayList<String>(3);
		tabTitles.add("待支付");
		tabTitles.add("已完成");
		tabTitles.add("已取消");

		viewPager.setAdapter(new PlaceOrderPagerAdapter(this,
				getSupportFragmentManager()));
		tabIndicator.setViewPager(viewPager);
	}
 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_order_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is consumed without any action.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
