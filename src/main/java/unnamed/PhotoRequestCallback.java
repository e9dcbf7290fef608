/*
 * Handles the reply to a request asking a member for more photos. On success it records the
 * server's date for that member and shows a success message.
 */
package unnamed;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class PhotoRequestCallback implements FutureCallback<Response> {
	final PersonDetailFragment fragment;

	PhotoRequestCallback(PersonDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void handleResponse(Exception exception, Response response) {
		// Stops early if the fragment is no longer attached, before its loading view is touched.
		if (!fragment.isAdded())
			return;
		fragment.dismissLoading();
		try {
			if (fragment.getActivity() == null)
				return;
			if (exception != null) {
				ResponseDialogs
						.showSessionErrorDialog(fragment.getActivity());
			} else {
				// Keeps the text before the first "T" of the server timestamp. It is stored under
				// the member id followed by "HAS_SEND_REQUEST_FOR_MORE_PHOTO", so id 7 gives the
				// key "7HAS_SEND_REQUEST_FOR_MORE_PHOTO".
				String date = response.currentTimestamp.split("T")[0];
				PrefsCache.saveString(fragment.getActivity(), (new StringBuilder())
						.append(fragment.member.memberId)
						.append("HAS_SEND_REQUEST_FOR_MORE_PHOTO").toString(), date);
				ResponseDialogs.showResponseDialog(fragment.getActivity(),
						response, "邀请发送成功", false);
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
