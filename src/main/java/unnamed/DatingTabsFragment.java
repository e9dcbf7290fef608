/*
 * Hosts a two-tab pager holding a dating list and an event list, with a label and a create icon
 * per tab in the action bar. Page changes, label clicks and the agreement screen's result all
 * drive the static currentTab, which updateTabStyle turns into label size, colour and icon
 * visibility. The first tab requires a per-member agreement flag from PrefsCache; if it is unset,
 * the agreement screen is launched and its result picks the tab. The content view lives on a
 * shared static instance and is rebuilt only while enabled is true.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.AgreementWebViewActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.ui.CustomHomeTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class DatingTabsFragment extends Fragment {

	private CustomHomeTabPageIndicator tabIndicator;
	ViewPager viewPager;
	FragmentListPagerAdapter pagerAdapter;
	private View contentView;
	private View actionView;
	/**
	 * Request code for the agreement screen, matched in onActivityResult.
	 */
	public final int requestAgreement = 333;
	public final int tabFirst = 0;
	public final int tabSecond = 1;

	private List<PagedListFragment> tabFragments = new ArrayList<PagedListFragment>();
	private ArrayList<String> tabTitles = new ArrayList<String>();
	DatingListFragment firstTab;
	EventListFragment secondTab;
	ImageView firstIcon;
	ImageView secondIcon;

	public static DatingTabsFragment instance;

	/**
	 * Lazily created shared instance; setupTabs and onCreateView read and write contentView on it,
	 * not on this.
	 */
	public static DatingTabsFragment getInstance() {
		if (instance == null) {
			instance = new DatingTabsFragment();
		}

		return instance;
	}

	/**
	 * When this is false, onCreateView skips inflating and returns the content view from an
	 * earlier call, detached from its old parent.
	 */
	public static boolean enabled = true;

	public synchronized static void setEnabled(boolean isEnabled) {
		enabled = isEnabled;
	}

	public synchronized static boolean getEnabled() {
		return enabled;
	}

	private void setupTabs() {

		// This needs contentView on the shared instance to be inflated first, as onCreateView does
		// just before calling this method.
		tabIndicator = (CustomHomeTabPageIndicator) getInstance().contentView
				.findViewById(R.id.indicator);

		viewPager = (ViewPager) getInstance().contentView.findViewById(R.id.tab_pager);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				// Selecting the first tab checks the member's agreement flag. Without the flag,
				// the agreement screen opens and currentTab is left unchanged until its result
				// arrives.
				if (position == 0) {
					boolean ok = Boolean.valueOf(PrefsCache
							.getBoolean2(getActivity(), "DATING_AGREEMENT_" + UserSession.getUser().memberId));
					if (ok == false) {
						Intent intent = new Intent(getActivity(), AgreementWebViewActivity.class);
						intent.putExtra("TO_ACTIVITY", "DatingDetail");
						startActivityForResult(intent, requestAgreement);
					} else {
						firstIcon.setVisibility(View.VISIBLE);
						secondIcon.setVisibility(View.GONE);	
						currentTab = position;	
					}

				} else if (position == 1) {
					firstIcon.setVisibility(View.GONE);
					secondIcon.setVisibility(View.VISIBLE);
					currentTab = position;	
				}
			}

		});

		firstLabel.setOnClickListener(new ShowFirstTabListener(this));
		secondLabel.setOnClickListener(new ShowSecondTabListener(this));

		// The child fragments are created once and reused when the view is recreated; the list
		// type and loading are configured before they are attached.
		if (firstTab == null) {
			firstTab = new DatingListFragment();
			firstTab.setListType(0);
			firstTab.setListener((BaseDialogActivity) getActivity());
			firstTab.setLoadingEnabled(true);
		}
		if (secondTab == null) {
			secondTab = new EventListFragment();
			secondTab.setListener((BaseDialogActivity) getActivity());
			secondTab.setLoadingEnabled(true);
		}

		// Two empty titles keep the title list the same size as the two-fragment list.
		if (tabTitles == null || tabTitles.size() == 0) {
			tabTitles.add("");
			tabTitles.add("");
		}

		if (tabFragments == null || tabFragments.size() == 0) {
			tabFragments.add(firstTab);
			tabFragments.add(secondTab);
		}

		pagerAdapter = new FragmentListPagerAdapter(this, ((BaseDialogActivity)getActivity()).getSupportFragmentManager(),
				tabFragments);

		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnPageChangeListener(new TabPageChangeListener(this));
		// Restores the last selected tab without animation; because currentTab is static, it
		// survives recreation of the view.
		viewPager.setCurrentItem(currentTab, false);

		// The flag is checked on every setup, whichever tab is restored, so a member without it
		// sees the agreement screen at once.
		if (Boolean.valueOf(PrefsCache.getBoolean2(getActivity(),
				"DATING_AGREEMENT_" + UserSession.getUser().memberId)) == false) {
			Intent intent = new Intent(getActivity(), AgreementWebViewActivity.class);
			intent.putExtra("TO_ACTIVITY", "DatingDetail");
			startActivityForResult(intent, requestAgreement);
		}

	}

	private void setupActionBar() {
		ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
		if (actionBar != null) {

			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setTitle("有约");
			actionView = LayoutInflater.from(getActivity()).inflate(R.layout.action_dates_main,
					null);

			// The icons and labels must be looked up before updateTabStyle runs, because it
			// dereferences all four.
			firstIcon = (ImageView) actionView.findViewById(R.id.create_dates);
			secondIcon = (ImageView) actionView.findViewById(R.id.create_event);
			
			secondLabel = (TextView) actionView.findViewById(R.id.event_main);
			
			firstLabel = (TextView) actionView.findViewById(R.id.dates_main);
			
			updateTabStyle();
			
			// The first icon starts date creation after the permission check; the second icon
			// opens the event help screen.
			firstIcon.setOnClickListener(new CreateDatingClickListener2(this));
			secondIcon.setOnClickListener(new OpenHelpListener(this));
			
			actionBar.setCustomView(actionView, new ActionBar.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
					R.color.list_background_color)));
			actionBar.show();
			setHasOptionsMenu(true);
		}

	}
	private TextView firstLabel;
	private TextView secondLabel;
	static int currentTab = 0;

	/**
	 * The selected label is set to size 23 and white, the other to 16 and dark grey, and only the
	 * selected tab's icon is shown. Values other than 0 and 1 change nothing.
	 */
	final void updateTabStyle()
	{
		switch (currentTab) {
		case 0:
			secondLabel.setTextSize(16);
			secondLabel.setTextColor(getResources().getColor(R.color.COT_dark_gray));
			firstLabel.setTextSize(23);
			firstIcon.setVisibility(View.VISIBLE);
			secondIcon.setVisibility(View.GONE);
			firstLabel.setTextColor(getResources().getColor(R.color.white));	
			break;
		case 1:
			firstLabel.setTextSize(16);
			firstLabel.setTextColor(getResources().getColor(R.color.COT_dark_gray));
			secondLabel.setTextSize(23);
			firstIcon.setVisibility(View.GONE);
			secondIcon.setVisibility(View.VISIBLE);
			secondLabel.setTextColor(getResources().getColor(R.color.white));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Delegates to the current tab's checkRefreshing, so currentTab must be a valid index into
	 * tabFragments, which holds entries 0 and 1.
	 */
	public boolean isCurrentReady()
	{
		return tabFragments.get(currentTab).checkRefreshing();	
	}
	
	public void refreshAll()
	{
		if (secondTab != null)
		{
			secondTab.onRefresh();
		}
		if (firstTab != null)
		{
			firstTab.onRefresh();
		}
	}
	
	/**
	 * Turns off the swipe-refresh spinner on each tab that reports it is refreshing.
	 */
	void stopRefresh()
	{
		if (firstTab != null)
		{
			if (firstTab.checkRefreshing())
			{
				firstTab.refreshLayout.setRefreshing(false);
			}		
		}
		
		if (secondTab != null)
		{
			if (secondTab.checkRefreshing())
			{
				secondTab.refreshLayout.setRefreshing(false);
			}
		}
	}

	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Accepting the agreement selects the first tab and declining selects the second. Any
		// other result code keeps currentTab and only reapplies the style.
		if (requestCode == requestAgreement) {
			if (resultCode == Activity.RESULT_OK) {
				currentTab = 0;
			} else if (resultCode == Activity.RESULT_CANCELED) {
				currentTab = 1;
			}
			if (viewPager != null) {
				viewPager.setCurrentItem(currentTab);
			}
			updateTabStyle();
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		setupActionBar();
		if (getEnabled()) {
			getInstance().contentView = inflater.inflate(R.layout.fragment_view_pager, null);
			setupTabs();
		}

		// A reused content view may still be attached to the previous container. It is removed
		// first because a view that already has a parent cannot be added again.
		if (getInstance().contentView != null && getInstance().contentView.getParent() != null) {
			ViewGroup mViewGroup = (ViewGroup) getInstance().contentView.getParent();
			if (mViewGroup != null) {
				mViewGroup.removeView(getInstance().contentView);
			}
		}
		return getInstance().contentView;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The spinners are stopped only when the current tab reports refreshing; afterwards the
		// indicator's drawing cache is released.
		if (isCurrentReady())
		{
			stopRefresh();		
		}

		if (tabIndicator != null)
		{
			tabIndicator.destroyDrawingCache();		
			tabIndicator = null;
		}
	}
	
}
