/*
 * Relays each edit of the search field to the activity's static doFilter with the field's full
 * current text, so the member list is filtered again on every keystroke; the before and after
 * hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quavario.hongniang.SortableMemberListActivity;

/**
 * Filters the member list as the search text changes.
 */
public class MemberSearchTextWatcher implements TextWatcher {
	final SortableMemberListActivity activity;

	public MemberSearchTextWatcher(SortableMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		SortableMemberListActivity.doFilter(activity, s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
