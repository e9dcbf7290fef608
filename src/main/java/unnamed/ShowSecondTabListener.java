/*
 * Label click handler that moves the pager to page 1, the event list, leaving icon updates to the
 * page-change listeners.
 */
package unnamed;

import android.view.View;

class ShowSecondTabListener implements android.view.View.OnClickListener {
	

	ShowSecondTabListener(DatingTabsFragment datingTabs) {
		tabs = datingTabs;
	}
	
	DatingTabsFragment tabs;

	@Override
	public void onClick(View arg0) {
		tabs.viewPager.setCurrentItem(1);
	}

}
