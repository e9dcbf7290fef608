/*
 * Loads the chat partner's account info, then sets up the chat screen.
 */
package unnamed;

import android.content.Context;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

/**
 * Callback used when loading the chat partner's account info.
 */
class MessageLoadCallback implements FutureCallback<Response>
{
	final ChatFragment fragment;

	MessageLoadCallback(final ChatFragment chatFragment)
	{
		this.fragment = chatFragment;
	}

	public void handleResult(final Exception exception, final Response response)
	{
		this.fragment.dismissLoading();
		if (this.fragment.getActivity() != null)
		{
			if (exception != null)
			{
				ResponseDialogs.showSessionErrorDialog((Context) this.fragment.getActivity());
			}
			else if ((response != null) && (response.errorCode == 0))
			{
				// targetAccountInfo is assigned even when parsing yields null, so it can end up
				// null here.
				this.fragment.targetAccountInfo = this.fragment.getSessionManager().parseAccountInfo(exception, response,
						this.fragment.loadingDialog);
				// The action bar and messages are refreshed only once the partner info exists,
				// because both read it.
				if (this.fragment.targetAccountInfo != null)
				{
					this.fragment.setupActionBar();
					this.fragment.refreshMessages();
				}
			}
			else
			{
				ResponseDialogs.showResponseDialogWithCallback(this.fragment.getActivity(), response, null, false, false, null);
			}
		}
	}

	@Override
	public void onCompleted(Exception exception, Response response)
	{
		handleResult(exception, response);
	}
}
