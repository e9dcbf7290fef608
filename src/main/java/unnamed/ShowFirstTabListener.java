/*
 * Label click handler that moves the tabs fragment's pager to page 0; the page-change listeners
 * then run the agreement check and update the icons.
 */
package unnamed;

import android.view.View;

class ShowFirstTabListener implements View.OnClickListener {
	
	ShowFirstTabListener(DatingTabsFragment datingTabs) {
		tabs = datingTabs;
	}
	
	DatingTabsFragment tabs;
	
	@Override
	public void onClick(View arg0) {
		tabs.viewPager.setCurrentItem(0);

	}

}
