/*
 * Key listener on the search input: pressing delete while the input is empty or whitespace hides
 * and clears the result list and shows the no-record view. It always returns false, so the key
 * still reaches the input and deletes as usual.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.SearchMemberResultListActivity;

public class MemberSearchKeyListener implements View.OnKeyListener
{
	final SearchMemberResultListActivity activity;

	public MemberSearchKeyListener(SearchMemberResultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			if (SearchMemberResultListActivity.getSearchInput(activity).getText().toString().trim().isEmpty()) {
				SearchMemberResultListActivity.getResultList(activity).setVisibility(View.GONE);
				SearchMemberResultListActivity.getResultList(activity).removeAllViewsInLayout();
				
				activity.findViewById(R.id.no_record).setVisibility(View.VISIBLE);
			}
		}
		return false;
	}
}
