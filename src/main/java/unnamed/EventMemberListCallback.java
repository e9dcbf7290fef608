/*
 * Handles the reply to a member-list page request for EventMemberListFragment. It stops the
 * loading and refresh indicators, then shows a session error on failure or passes the response to
 * ResponseDialogs with the fragment as callback. Any exception during this shows a generic alert.
 */
package unnamed;

import com.quavario.hongniang.EventMemberListActivity;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class EventMemberListCallback implements FutureCallback {
	final EventMemberListActivity.EventMemberListFragment fragment;

	public EventMemberListCallback(EventMemberListActivity.EventMemberListFragment fragment1) {
		fragment = fragment1;
	}

	public void onResponse(Exception exception, Response response) {
		// A fragment that is no longer attached gets no UI updates at all, not even the loading
		// dismissal.
		if (!fragment.isAdded())
			return;
		fragment.dismissLoading();
		try {
			if (fragment.getActivity() != null) {
				if (exception != null) {
					EventMemberListActivity.EventMemberListFragment.getRefreshLayout(fragment).setRefreshing(false);
					ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
				} else {
					EventMemberListActivity.EventMemberListFragment.getRefreshLayout(fragment).setRefreshing(false);
					// On page number 0, the adapter's empty view is hidden before the response is
					// handled.
					if (EventMemberListActivity.EventMemberListFragment.getPageNum(fragment) == 0)
						EventMemberListActivity.EventMemberListFragment.getAdapter(fragment).setEmptyVisible(false);
					ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), response,
							null, false, true, fragment);
					return;
				}
			}
		} catch (Exception e) {
			ResponseDialogs.showAlert(fragment.getActivity());
		}
	}

	@Override
	public void onCompleted(Exception e, Object object) { onResponse(e, (Response) object); }
}
