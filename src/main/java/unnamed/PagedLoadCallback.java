/*
 * Ion callback for PagedListFragment: if the fragment is attached, a reply with errorCode 0 goes
 * to onDataLoaded and anything else, including a null reply, goes to onLoadFailed.
 */
package unnamed;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class PagedLoadCallback implements FutureCallback<Response> {
	final PagedListFragment fragment;

	PagedLoadCallback(PagedListFragment fragment) {
		this.fragment = fragment;
	}

	public void handleResult(Exception e, Response response) {
		if (fragment.isAdded()) {
			try {
				// The exception argument is not examined; only the response decides the branch.
				if (response != null && response.errorCode == 0) {
					fragment.onDataLoaded(response.payload.getAsJsonObject());
				} else {
					fragment.onLoadFailed(response);
				}
			} catch (Exception je) {
				je.printStackTrace();
				ResponseDialogs.showAlert(fragment.getActivity());
			} finally {
				// Runs after success, failure or a thrown error alike, so the footer can be tapped
				// again and the spinner stops.
				fragment.setLoading(false);
				fragment.updateFooterVisibility();
				fragment.refreshLayout.setRefreshing(false);
			}
		}
	}

	@Override
	public void onCompleted(Exception e, Response response) {
		handleResult(e, response);
	}
}
