/*
 * Click handler for PagedListFragment's footer that requests the next page; loadPage ignores it
 * while a load is in flight.
 */
package unnamed;

import android.view.View;

class PagedFooterClickListener implements View.OnClickListener {
	final PagedListFragment fragment;

	PagedFooterClickListener(PagedListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadPage();
	}
}
