/*
 * Scrolls the member list to the first row of the sidebar section the user picked, using the
 * section's first character. A result of -1 leaves the list where it is. An empty string throws at
 * charAt(0).
 */
package unnamed;

import com.quavario.hongniang.SortableMemberListActivity;

public class MemberSectionListener implements SideBarListener {
	final SortableMemberListActivity activity;

	public MemberSectionListener(SortableMemberListActivity a) {
		activity = a;
	}

	@Override
	public void onSectionSelected(String section) {
		int position = SortableMemberListActivity.getAdapter(activity).getPositionForSection(
				section.charAt(0));
		if (position != -1) {
			SortableMemberListActivity.getListView(activity).setSelection(position);
		}
	}
}
