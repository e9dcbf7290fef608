/*
 * Shows the agreement page in the inherited web view and reports the user's choice back to the
 * caller. It writes its own URL and title into the launch intent, presets a declined result, and
 * lets the agree menu item replace that result and store the choice for the current member.
 */
package com.quavario.hongniang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import unnamed.PrefsCache;
import unnamed.UserSession;

/**
 * The dating agreement page ("TO_ACTIVITY" names the screen that asked). Agreeing stores
 * DATING_AGREEMENT_<memberId> and returns RESULT_OK; anything else returns RESULT_CANCELED. Both
 * results carry RESULT_KEY.
 */
public class AgreementWebViewActivity extends WebviewActivity {
	public static final String RESULT_KEY = "agreement.result";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These extras are written before super.onCreate so they are already in the intent while
		// the base class sets itself up.
		getIntent().putExtra("url", getString(R.string.url_advice_agreement));
		getIntent().putExtra("title", getString(R.string.agreement_title));
		super.onCreate(savedInstanceState);
		// This is the default result, so back, decline or any other exit returns false under
		// RESULT_KEY unless agree replaces it.
		setResult(Activity.RESULT_CANCELED, new Intent().putExtra(RESULT_KEY, false));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.agreement_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.agreement_agree) {
			// The key holds the member id, so agreeing covers only the user signed in now.
			// getUser() must be non-null here.
			PrefsCache.saveBoolean(this, "DATING_AGREEMENT_" + UserSession.getUser().memberId, true);
			setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_KEY, true));
			finish();
			return true;
		}
		if (item.getItemId() == R.id.agreement_decline) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
