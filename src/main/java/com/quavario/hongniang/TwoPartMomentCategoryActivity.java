/*
 * Shows the moments of one category in two tabs, each a MomentListFragment inside a ViewPager. The
 * category comes from the intent's category parcel. When that is absent, it is fetched by
 * category_id, and the response goes to TwoPartCategoryCallback. Either way, applyCategory copies
 * both tab titles and sort orders into fields, and setupPager builds the fragments, the adapter
 * and the indicator. refreshCategory is the static entry that reruns applyCategory once category
 * is set.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.quavario.hongniang.model.CategoryInfo;
import com.quavario.hongniang.model.Moment;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.quavario.hongniang.ui.CustomTabPageIndicator;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogActivity;
import unnamed.MomentListFragment;
import unnamed.StringUtils;
import unnamed.FragmentTabAdapter;
import unnamed.TwoPartCategoryCallback;

public class TwoPartMomentCategoryActivity extends BaseDialogActivity
{

	/**
	 * Taken from the category_id extra, defaulting to 0. It is used only when no category parcel
	 * was given.
	 */
	int							categoryId;
	public CategoryInfo			category;
	View						contentView;
	ViewPager					viewPager;
	CustomTabPageIndicator		tabIndicator;
	ArrayList<String>			tabTitles;
	String						rightTabTitle;
	String						leftTabTitle;
	int							leftSortBy;
	int							rightSortBy;
	String						categoryTitle;

	public TwoPartMomentCategoryActivity()
	{
	}

	/**
	 * Requires category to be set with both tabs present, because applyCategory reads them
	 * directly.
	 */
	public static void refreshCategory( TwoPartMomentCategoryActivity activity )
	{
		activity.applyCategory();
	}

	private void loadCategoryFromIntent()
	{
		category = (CategoryInfo) getIntent().getParcelableExtra("category");
		// The title stays empty until setupPager sets the category title. setupPager skips that
		// step when the title is null.
		getSupportActionBar().setTitle("");
		if (category != null)
			applyCategory();
		else
		{
			categoryId = getIntent().getIntExtra("category_id", 0);
			fetchCategory();
		}
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_twopart_moment_category);
		loadCategoryFromIntent();
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		getMenuInflater().inflate(R.menu.two_part_moment_category, menu);
		getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		boolean processed;
		// The about item is consumed here, so the superclass never handles it.
		if (item.getItemId() == R.id.menu_item_twopart_category_about)
			processed = true;
		else
			processed = super.onOptionsItemSelected(item);
		return processed;
	}

	/**
	 * category, category.leftTab and category.rightTab must all be non-null here, or this throws
	 * before setupPager runs.
	 */
	private void applyCategory()
	{
		rightTabTitle = category.rightTab.title;
		rightSortBy = category.rightTab.sortBy;
		leftTabTitle = category.leftTab.title;
		leftSortBy = category.leftTab.sortBy;
		categoryTitle = category.title;
		setupPager();
	}

	private void fetchCategory()
	{
		JsonObject params = new JsonObject();
		params.addProperty("categoryId", categoryId);
		Ion.with(this).load(getString(R.string.moment_category_info_url_v2))
						.setJsonPojoBody(Request.newInstance(this, params)).as(Response.class)
						.setCallback(new TwoPartCategoryCallback(this));
	}

	/**
	 * The two fragments differ only in sort order. They are listed left then right, matching the
	 * title order given to FragmentTabAdapter, so index 0 is the left tab. Each call sets a new
	 * adapter with fresh fragments.
	 */
	private void setupPager()
	{
		if (categoryTitle != null)
			getSupportActionBar().setTitle(categoryTitle);
		contentView = getLayoutInflater().inflate(R.layout.activity_twopart_moment_category, null);
		viewPager = (ViewPager) findViewById(R.id.moment_pager);
		tabIndicator = (CustomTabPageIndicator) findViewById(R.id.pager_indicator);
		MomentListFragment rightTabContent = new MomentListFragment();
		rightTabContent.setCategorySortBy(rightSortBy);
		rightTabContent.setCategoryInfo(category);
		rightTabContent.setListType(Moment.CATEGORY);
		rightTabContent.setKeyword(categoryTitle);
		rightTabContent.setCategoryMode(true);
		MomentListFragment leftTabContent = new MomentListFragment();
		leftTabContent.setCategorySortBy(leftSortBy);
		leftTabContent.setCategoryInfo(category);
		leftTabContent.setKeyword(categoryTitle);
		leftTabContent.setListType(Moment.CATEGORY);
		leftTabContent.setCategoryMode(true);
		List<Fragment> fragmentList = new ArrayList<Fragment>(2);
		fragmentList.add(leftTabContent);
		fragmentList.add(rightTabContent);
		tabTitles = new ArrayList<String>(2);
		// Empty tab titles fall back to string resources: the left tab to tab_text_male, the right
		// tab to tab_text_female.
		tabTitles.add(StringUtils.isEmpty(leftTabTitle) ? getString(R.string.tab_text_male)
						: leftTabTitle);
		tabTitles.add(StringUtils.isEmpty(rightTabTitle) ? getString(R.string.tab_text_female)
						: rightTabTitle);
		viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), tabTitles, fragmentList));
		// The indicator is bound only after the adapter is set, and only then made visible.
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setVisibility(View.VISIBLE);
	}

}
