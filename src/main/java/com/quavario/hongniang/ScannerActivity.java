/*
 * Dialog-style screen hosting a UrlHandlerFragment, added only on a fresh start, because after a
 * restore the fragment manager already brings back the earlier one.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.UrlHandlerFragment;

/**
 * 扫码结果处理
 */
public class ScannerActivity extends BaseDialogActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setContentView(R.layout.activity_base);

	if (savedInstanceState == null) {
	    getFragmentManager().beginTransaction()
		    .add(R.id.content, new UrlHandlerFragment()).commit();
	}
    }
}
