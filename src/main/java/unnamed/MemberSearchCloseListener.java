/*
 * Click handler that closes the results screen by finishing SearchMemberResultListActivity,
 * without setting any result.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.SearchMemberResultListActivity;

public class MemberSearchCloseListener implements View.OnClickListener
{
	final SearchMemberResultListActivity activity;

	public MemberSearchCloseListener(SearchMemberResultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
