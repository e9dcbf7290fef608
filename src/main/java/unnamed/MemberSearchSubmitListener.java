/*
 * Search button handler that runs the activity's member search with its current keyword, but only
 * when isKeywordValid accepts it; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.SearchMemberResultListActivity;

public class MemberSearchSubmitListener implements View.OnClickListener
{
	final SearchMemberResultListActivity activity;

	public MemberSearchSubmitListener(SearchMemberResultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (SearchMemberResultListActivity.isKeywordValid(activity)) {
			activity.searchMembers(SearchMemberResultListActivity.getKeyword(activity), true);
		}
	}
}
