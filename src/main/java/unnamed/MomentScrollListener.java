/*
 * Pauses Picasso requests tagged "TAG" while the list scrolls and resumes them when it stops, so
 * images load only while the list is idle.
 */
package unnamed;

import android.widget.AbsListView;

import com.squareup.picasso.Picasso;

class MomentScrollListener implements AbsListView.OnScrollListener {
	
	private final MomentListFragment fragment;
	
	MomentScrollListener(MomentListFragment fragment){
		this.fragment = fragment;
	}

	/**
	 * Nothing is done per scroll frame; only scroll state changes matter.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) // 滚动停止
			Picasso.with(fragment.getActivity()).resumeTag((Object) "TAG");
		else
			// 正在滚动
			Picasso.with(fragment.getActivity()).pauseTag((Object) "TAG");
	}
}
