/*
 * On click, reloads the fragment's current page number, so a retry fetches the same page rather
 * than the next one.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.EventMemberListActivity;

class FragmentRefreshClick implements View.OnClickListener {
	final EventMemberBinder parent;

	FragmentRefreshClick(EventMemberBinder parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.fragment.loadPage(EventMemberListActivity.EventMemberListFragment.getPageNum(parent.fragment));
	}
}
