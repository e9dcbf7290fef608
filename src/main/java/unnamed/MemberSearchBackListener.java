/*
 * Click handler that asks SearchMemberResultListActivity to load the next page of results through
 * its static loadNextPage.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.SearchMemberResultListActivity;

public class MemberSearchBackListener implements View.OnClickListener
{
	final SearchMemberResultListActivity activity;

	public MemberSearchBackListener(SearchMemberResultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SearchMemberResultListActivity.loadNextPage(activity);
	}
}
