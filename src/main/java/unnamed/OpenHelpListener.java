/*
 * Click handler for the event-tab icon. It shows the second icon, hides the first, and opens the
 * event application help screen from the tabs fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.EventApplyHelpActivity;

class OpenHelpListener implements android.view.View.OnClickListener {

	OpenHelpListener(DatingTabsFragment datingTabs) {
		tabs = datingTabs;
	}

	DatingTabsFragment tabs;

	@Override
	public void onClick(View v) {
		tabs.secondIcon.setVisibility(View.VISIBLE);
		tabs.firstIcon.setVisibility(View.GONE);
		Intent intent = new Intent(tabs.getActivity(), EventApplyHelpActivity.class);
		tabs.startActivity(intent);
	}
}
