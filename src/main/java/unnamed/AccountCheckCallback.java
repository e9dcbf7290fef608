/*
 * Handles the asynchronous reply to a per-session account lookup started by MessageListFragment.
 * It hides the loading indicators, then either binds the session row with the parsed AccountInfo
 * or hides the row. The fragment, row view, chat target and message are captured at construction,
 * so the reply is applied to the row that made the request. onCompleted forwards straight to
 * handleResult.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.quavario.hongniang.model.AccountInfo;
import com.quavario.hongniang.model.Response;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeMessage;
import com.koushikdutta.async.future.FutureCallback;

class AccountCheckCallback implements FutureCallback<Response> {
	final MessageListFragment fragment;
	final View view;
	final GotyeChatTarget target;
	final GotyeMessage message;

	AccountCheckCallback(MessageListFragment fragment, View view, GotyeChatTarget target,
			GotyeMessage message) {
		this.fragment = fragment;
		this.view = view;
		this.target = target;
		this.message = message;
	}

	public void handleResult(Exception exception, Response response) {
		fragment.dismissLoading();
		// Nothing is done once the fragment is detached, because getActivity returns null and the
		// cast and dialog below need an activity.
		if (this.fragment.getActivity() != null) {
			// The cast assumes the host is a BaseDialogActivity; any failure here is swallowed so
			// the row is still handled.
			try {
				((BaseDialogActivity) fragment.getActivity())
						.dismissProgressDialog();
			} catch (Exception e) {
				// ignored
			}
			if (exception != null) {
				ResponseDialogs
						.showSessionErrorDialog((Context) fragment
								.getActivity());
			} else if (exception != null) {
				if (fragment.getActivity() == null) {
				}
			} else if ((response != null)
					&& (response.errorCode == 0)) {
				AccountInfo accountInfo = this.fragment
						.getChatManager().parseAccountInfo(exception,
								response, fragment.adapter);
				// A success code with no parsable account hides the row instead of binding an
				// empty one.
				if (accountInfo != null) {
					this.fragment.bindSessionItem(this.view,
							accountInfo, this.target, this.message);
				} else {
					this.view.setVisibility(View.GONE);
				}
			} else {
				// A null response or a nonzero errorCode also hides the row.
				this.view.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onCompleted(Exception exception, Response response) {
		handleResult(exception, response);
	}

}
