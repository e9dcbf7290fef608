/*
 * Handles the reply to the evaluation post. On success it shows the success string as a toast and
 * finishes the host activity. Otherwise it shows a session or server error dialog. Nothing happens
 * once the fragment is no longer added, and any exception falls back to the generic alert.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.content.Context;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class PublishEvaluationCallback implements
		FutureCallback<Response> {

	final PublishEvaluationClickListener listener;

	PublishEvaluationCallback(PublishEvaluationClickListener evalListener) {

		this.listener = evalListener;
	}

	@Override
	public void onCompleted(Exception e, Response result) {

		handleResult(e, result);
	}

	public void handleResult(Exception e, Response result) {
		
		try{
			if (listener.fragment.isAdded()) {

				listener.fragment.dismissLoading();

				if (listener.fragment.getActivity() == null) {

					return;
				} else {
					if (e != null) {

						ResponseDialogs
								.showSessionErrorDialog((Context) listener.fragment
										.getActivity());
					} else {

						// A null result is handled like a server error and goes to the response
						// dialog.
						if (result == null || result.errorCode != 0) {

							ResponseDialogs
									.showResponseDialogWithCallback(
											listener.fragment.getActivity(),
											result, null, false, false, null);
						} else {

							listener.fragment
									.showToast(listener.fragment
											.getString(R.string.dating_publish_evaluation_success));
							listener.fragment.getActivity().finish();
						}
					}
				}
			}
		}catch(Exception ex){
			
			ResponseDialogs.showAlert(listener.fragment.getActivity());
		}

	}
}
