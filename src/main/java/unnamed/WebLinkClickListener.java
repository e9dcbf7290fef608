/*
 * Click handler for the shake image panel. It hides the panel, opens the linked page in
 * WebviewActivity when the URL is non-empty, and clears shaking so the next shake is accepted.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

class WebLinkClickListener implements View.OnClickListener {

  WebLinkClickListener(ShakeFragment shakeFragment, View v, String url) {
    this.fragment = shakeFragment;
    this.linkView = v;
    this.linkUrl = url;
  }

  final ShakeFragment fragment;
  final View linkView;
  final String linkUrl;

  @Override
  public void onClick(View v) {
    linkView.setVisibility(View.GONE);

    if (!TextUtils.isEmpty(linkUrl)) {
      fragment.openWebPage(linkUrl);
    }
    fragment.shaking = false;
  }

}
