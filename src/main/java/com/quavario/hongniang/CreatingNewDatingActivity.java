/*
 * Hosts a DatingCreateFragment in the container view and passes the launching intent's extras to
 * it as the fragment's arguments.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.DatingCreateFragment;
import unnamed.BaseDialogActivity;

public class CreatingNewDatingActivity extends BaseDialogActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creating_new_dating);
		// Skipped on recreation because the framework restores the fragment already added; adding
		// it again would show two copies.
		if (savedInstanceState == null) {
			DatingCreateFragment createFragment = new DatingCreateFragment();
			createFragment.setArguments(getIntent().getExtras());
			getFragmentManager()
					.beginTransaction()
					.add(R.id.container, createFragment)
					.commit();
		}
	}
}
