/*
 * Search button handler in MemberSearchFragment2: when validateInput passes, it starts
 * SearchMemberResultListActivity with the search input's text in the extra "EDITTEXT"; otherwise
 * it does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.SearchMemberResultListActivity;

class SearchSubmitClickListener implements View.OnClickListener {
	final MemberSearchFragment2 owner;
	
	SearchSubmitClickListener(MemberSearchFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.validateInput()) {
			Intent intent = new Intent(owner.getActivity(), SearchMemberResultListActivity.class);
			intent.putExtra("EDITTEXT",owner.searchInput.getText().toString());
			owner.getActivity().startActivity(intent);
		}
		
		
	}

}
