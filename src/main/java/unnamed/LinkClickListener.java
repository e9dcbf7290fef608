/*
 * Opens the in-app webview for a clicked external link.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

/**
 * Opens internal web browser when external link was clicked.
 */
class LinkClickListener implements View.OnClickListener
{
	final ChatFragment fragment;
	final String url;

	LinkClickListener(final ChatFragment chatFragment, final String s)
	{
		this.fragment = chatFragment;
		this.url = s;
	}

	@Override
	public void onClick(final View view)
	{
		// Empty or null links are ignored.
		if (!TextUtils.isEmpty(this.url))
		{
			WebviewLauncher.openWebview(this.fragment.getActivity(), this.url, "yes", "返回", true);
		}
	}
}
