/*
 * Footer click handler that asks the fragment for the next page of moments through loadNextPage.
 */
package unnamed;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
	
	private final MomentListFragment fragment;
	
	LoadMoreClickListener(MomentListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadNextPage();
	}
}
