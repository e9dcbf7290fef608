/*
 * Scrolls the city list to the first row of the sidebar section the user picked, looking the row
 * up by the section's first character. A result of -1 leaves the list where it is. An empty
 * section string throws at charAt(0).
 */
package unnamed;

import com.quavario.hongniang.SortableCityListActivity;

public class CitySectionListener implements SideBarListener {
	final SortableCityListActivity activity;

	public CitySectionListener(SortableCityListActivity a) {
		activity = a;
	}

	@Override
	public void onSectionSelected(String section) {
		int position = SortableCityListActivity.getAdapter(activity).getPositionForSection(section.charAt(0));
		if (position != -1) {
			SortableCityListActivity.getListView(activity).setSelection(position);
		}
	}

}
