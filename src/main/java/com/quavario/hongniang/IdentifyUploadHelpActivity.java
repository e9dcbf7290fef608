/*
 * Opens the identify-help page by writing the url, title and "return key" extras into its own
 * intent before super.onCreate, so they are in place when the base class runs.
 */
package com.quavario.hongniang;

import android.os.Bundle;

public class IdentifyUploadHelpActivity extends WebviewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", getString(R.string.url_identify_help));
        getIntent().putExtra("title", "返回");
        getIntent().putExtra("return key", "yes");
        super.onCreate(savedInstanceState);
    }

}
