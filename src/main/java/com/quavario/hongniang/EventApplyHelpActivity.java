/*
 * Opens the web view on the event help URL by writing url, title and return-key extras before the
 * parent's onCreate runs.
 */
package com.quavario.hongniang;

import android.os.Bundle;

public class EventApplyHelpActivity extends WebviewActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("url", getString(R.string.url_event_help));
		getIntent().putExtra("title", "返回");
		getIntent().putExtra("return key", "yes");
		super.onCreate(savedInstanceState);
	}

}
