/*
 * Opens the stored url in the in-app webview when the link is clicked.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

/**
 * Opens internal web browser.
 */
class ExternalLinkClickListener implements View.OnClickListener
{
	final ChatFragment fragment;
	final String url;

	ExternalLinkClickListener(final ChatFragment chatFragment, final String url)
	{
		this.fragment = chatFragment;
		this.url = url;
	}

	@Override
	public void onClick(final View view)
	{
		// Nothing happens for a null or empty url.
		if (!TextUtils.isEmpty(this.url))
		{
			WebviewLauncher.openWebview(this.fragment.getActivity(), this.url, "yes", "返回", true);
		}
	}
}
