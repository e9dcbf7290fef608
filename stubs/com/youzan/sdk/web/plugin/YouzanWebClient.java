// Stand-in for the YouZan web-shop SDK (not served by any registry): small replacement of its WebView plumbing.
package com.youzan.sdk.web.plugin;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Pass-through: the WebView loads every link itself. */
public class YouzanWebClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
