/*
 * Handles the account-info response that arrives before a page of chat messages is bound. On
 * success it records the page as loaded and passes the stored container, messages, append flag and
 * timestamp to the fragment's bindMessages. On failure it shows an error dialog instead.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quavario.hongniang.model.AccountInfo;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

import java.util.List;

class ContactLoadCallback implements FutureCallback<Response>
{
	final ChatFragment fragment;
	final int page;
	final ViewGroup container;
	final List messages;
	final boolean append;
	final long timestamp;

	ContactLoadCallback(final ChatFragment chatFragment, final int page, final ViewGroup container,
			final List messages, final boolean append, final long timestamp)
	{
		this.fragment = chatFragment;
		this.page = page;
		this.container = container;
		this.messages = messages;
		this.append = append;
		this.timestamp = timestamp;
	}

	@Override
	public void onCompleted(Exception exception, Response result)
	{
		handleResult(exception, result);
	}

	/**
	 * Dismisses the loading dialog first, so it closes on every outcome, including when the
	 * fragment has already detached.
	 */
	public void handleResult(final Exception e, final Response response)
	{
		this.fragment.dismissLoading();
		// A null activity means the fragment is gone, and no dialog or binding is attempted.
		if (this.fragment.getActivity() != null)
		{
			if (e != null)
			{
				ResponseDialogs.showSessionErrorDialog((Context) this.fragment.getActivity());
			}
			else if ((response != null) && (response.errorCode == 0))
			{
				final AccountInfo accountInfo = this.fragment.getSessionManager().parseAccountInfo(e, response, this.fragment.loadingDialog);
				// loadedCount is updated only on success, so a failed page can be requested again.
				this.fragment.loadedCount = this.page;
				this.fragment.bindMessages(this.container, this.messages, accountInfo, this.append, this.timestamp);
			}
			else
			{
				// A null response or a nonzero errorCode both end up here.
				ResponseDialogs.showResponseDialogWithCallback(this.fragment.getActivity(), response, null, false, false, null);
			}
		}
	}
}
