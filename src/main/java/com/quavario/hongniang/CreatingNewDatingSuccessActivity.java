/*
 * Hosts a DatingSuccessFragment in the container view, with the launching intent's extras as its
 * arguments.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.DatingSuccessFragment;
import unnamed.BaseDialogActivity;

public class CreatingNewDatingSuccessActivity extends BaseDialogActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creating_new_dating_successful);
		// Runs only on first creation, since a recreated activity already gets the restored
		// fragment back.
		if (savedInstanceState == null) {
			DatingSuccessFragment successFragment = new DatingSuccessFragment();
			successFragment.setArguments(getIntent().getExtras());
			getFragmentManager().beginTransaction()
					.add(R.id.container, successFragment).commit();
		}
	}
}
