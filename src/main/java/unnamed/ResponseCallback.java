/*
 * Reply handler for actions on the member page. On success it stores the response in the given
 * ResponseRunnable, runs it and rebinds the fragment's action buttons. In every non-error case it
 * then shows the server's response dialog.
 */
package unnamed;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class ResponseCallback implements FutureCallback<Response> {
	final PersonDetailFragment fragment;
	final ResponseRunnable callback;

	ResponseCallback(PersonDetailFragment fragment,
			ResponseRunnable callback) {
		this.fragment = fragment;
		this.callback = callback;
	}

	public void handleResponse(Exception exception, Response response) {
		fragment.dismissLoading();
		try {
			if (fragment.getActivity() == null)
				return;
			if (exception != null) {
				ResponseDialogs
						.showSessionErrorDialog(fragment.getActivity());
			} else {
				// Only a reply with error code 0 triggers the runnable and the rebinding; the
				// dialog below is shown either way.
				if (response != null && response.errorCode == 0) {
					callback.setResponse(response);
					callback.run();
					fragment.bindActionButtons(fragment.getView());
				}
				ResponseDialogs.showResponseDialog(
						fragment.getActivity(), response, null, false);
			}
		} catch (Exception e) {
			ResponseDialogs.showAlert(fragment.getActivity());
		}
	}

	@Override
	public void onCompleted(Exception exception, Response response) {
		handleResponse(exception, response);
	}

}
