/*
 * Ion callback for BaseListFragment that routes each reply into the fragment's onDataLoaded or
 * onLoadFailed, then resets the loading flag, footer and refresh spinner. The loading dialog is
 * closed first, and a reply for a fragment no longer attached is dropped.
 */
package unnamed;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class BaseLoadCallback implements FutureCallback<Response> {
	final BaseListFragment fragment;

	BaseLoadCallback(BaseListFragment fragment) {
		this.fragment = fragment;
	}

	public void handleResult(Exception e, Response response) {
		fragment.dismissLoadingDialog();
		try {
			if (!fragment.isAdded() || fragment.getActivity() == null) {
				return;
			}
			// A transport error shows the session error dialog and stops the spinner.
			if (e != null) {
				ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
				fragment.refreshLayout.setRefreshing(false);
				return;
			}
			fragment.setListShown(true);
			// errorCode 0 marks success; a null reply or any other code goes to onLoadFailed.
			if (response != null && response.errorCode == 0) {
				fragment.onDataLoaded(response.payload.getAsJsonObject());
			} else {
				fragment.onLoadFailed(response);
			}
			fragment.setLoading(false);
			fragment.updateFooterVisibility();
			fragment.refreshLayout.setRefreshing(false);
		} catch (Exception je) {
			fragment.setLoading(false);
			fragment.refreshLayout.setRefreshing(false);
			ResponseDialogs.showAlert(fragment.getActivity());
		}
	}

	@Override
	public void onCompleted(Exception e, Response response) {
		handleResult(e, response);
	}
}
