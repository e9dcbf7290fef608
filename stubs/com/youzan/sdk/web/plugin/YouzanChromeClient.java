// Stand-in for the YouZan web-shop SDK (not served by any registry): small replacement of its WebView plumbing.
package com.youzan.sdk.web.plugin;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class YouzanChromeClient extends WebChromeClient {

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
