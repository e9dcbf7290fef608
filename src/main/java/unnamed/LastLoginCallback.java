/*
 * Handles the server's reply to a request to reveal a member's last login. It clears the loading
 * UI and reports errors through ResponseDialogs. On success it writes the time since the last
 * login into the given TextView and stops further taps on the row.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class LastLoginCallback implements FutureCallback<Response> {
	final PersonDetailFragment fragment;
	final TextView textView;
	final ViewGroup group;

	LastLoginCallback(PersonDetailFragment fragment, TextView textView,
			ViewGroup viewGroup) {
		this.fragment = fragment;
		this.textView = textView;
		group = viewGroup;
	}

	public void handleResponse(Exception exception, Response response) {
		fragment.dismissLoading();
		try {
			// The fragment may have lost its activity while the request ran, and without one no
			// dialog can be shown.
			if (fragment.getActivity() == null)
				return;
			// The cast fails if the host activity is not a BaseDialogActivity; that case is
			// ignored so the reply is still handled.
			try {
				((BaseDialogActivity) fragment.getActivity())
						.dismissProgressDialog();
			} catch (Exception e1) {
			}
			if (exception != null) {
				ResponseDialogs
						.showSessionErrorDialog(fragment.getActivity());
			} else {
				ResponseDialogs.showResponseDialog(
						fragment.getActivity(), response, null, false);
				if (response.errorCode == 0) {
					// A pronoun chosen by gender ("M" gives 他, anything else 她) is put before the
					// format string, and the elapsed time since lastLoginTime fills its single
					// argument.
					textView.setText(String.format((new StringBuilder())
							.append(
									"M".equals(fragment.member.gender) ? "他"
											: "她")
							.append(
									fragment.getString(R.string.last_login_format))
							.toString(), new Object[] { DateUtils2
							.formatTimeSince(fragment.member.lastLoginTime) }));
					// Removing the row's listener stops taps on it once the time is shown.
					group.setOnClickListener(null);
				}
			}
		} catch (Exception e) {
			ResponseDialogs.showAlert(fragment.getActivity());
		}
	}

	@Override
	public void onCompleted(Exception exception, Response obj) {
		handleResponse(exception, obj);
	}

}
