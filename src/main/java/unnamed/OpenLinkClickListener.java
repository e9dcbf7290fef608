package unnamed;

import android.view.View;

/**
 * Opens a link in the app's web view.
 */
class OpenLinkClickListener implements View.OnClickListener {
	final String url;
	final ChatFragment owner;

	OpenLinkClickListener(ChatFragment owner, String url)
	{
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(View v)
	{
		String adjUrl = url;
		if ((!url.startsWith("http:")) && (!adjUrl.startsWith("https:")) && !url.contains("://"))
			adjUrl = "http://" + adjUrl;
		WebviewLauncher.openWebview(owner.getActivity(), adjUrl, "yes", "返回");
	}
}
