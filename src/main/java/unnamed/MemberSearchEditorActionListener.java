/*
 * Keyboard action handler for the search field. On an unspecified, search or done action it
 * searches with the activity's keyword if isKeywordValid accepts it, and returns true only when a
 * search was started.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quavario.hongniang.SearchMemberResultListActivity;

public class MemberSearchEditorActionListener implements android.widget.TextView.OnEditorActionListener
{
	final SearchMemberResultListActivity activity;

	public MemberSearchEditorActionListener(SearchMemberResultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean flag = false;
		switch (actionId) {
		case EditorInfo.IME_ACTION_UNSPECIFIED:
		case EditorInfo.IME_ACTION_SEARCH:
		case EditorInfo.IME_ACTION_DONE:
			// The event is null for soft-keyboard actions; for hardware keys only the down event
			// counts, so one press searches only once.
			if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN)
					&& SearchMemberResultListActivity.isKeywordValid(activity)) {
				activity.searchMembers(SearchMemberResultListActivity.getKeyword(activity), true);
				
				flag = true;
			}
			break;
		default:
			
			break;
		}
		return flag;
	}
}
