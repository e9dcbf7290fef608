/*
 * Page-change listener set on the tab indicator in DatingTabsFragment. It repeats the pager's own
 * listener logic, updating the two icons and the static currentTab.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quavario.hongniang.AgreementWebViewActivity;

class TabPageChangeListener implements ViewPager.OnPageChangeListener{

	TabPageChangeListener(DatingTabsFragment datingTabs) {
		tabs = datingTabs;
	}
	
	DatingTabsFragment tabs;
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		

		// The first tab needs the member's agreement flag. Without it, the agreement screen opens
		// with requestAgreement, and currentTab stays as it was until the fragment's
		// onActivityResult sets it.
		if (position == tabs.tabFirst) {
			
			boolean ok = Boolean.valueOf(PrefsCache
					.getBoolean2(tabs.getActivity(), "DATING_AGREEMENT_" + UserSession.getUser().memberId));
			if (ok == false) {
				Intent intent = new Intent(tabs.getActivity(), AgreementWebViewActivity.class);
				intent.putExtra("TO_ACTIVITY", "DatingDetail");
				tabs.startActivityForResult(intent, tabs.requestAgreement);
			} else {
				tabs.firstIcon.setVisibility(View.VISIBLE);
				tabs.secondIcon.setVisibility(View.GONE);	
				DatingTabsFragment.currentTab = position;	
			}

		} else if (position == tabs.tabSecond) {
			// The second tab needs no agreement, so it is switched to directly.
			tabs.firstIcon.setVisibility(View.GONE);
			tabs.secondIcon.setVisibility(View.VISIBLE);
			DatingTabsFragment.currentTab = position;	
		}

		
	}

}
