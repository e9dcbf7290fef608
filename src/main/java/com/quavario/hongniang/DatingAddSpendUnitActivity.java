/*
 * Hosts an AddSpendUnitFragment in the container view and forwards the launching intent's extras
 * to it as arguments.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.AddSpendUnitFragment;
import unnamed.BaseDialogActivity;

public class DatingAddSpendUnitActivity extends BaseDialogActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dating_add_spend_unit);
		// Only on first creation; after recreation the restored fragment is reused instead of
		// adding a duplicate.
		if (savedInstanceState == null) {
			AddSpendUnitFragment spendFragment = new AddSpendUnitFragment();
			spendFragment.setArguments(getIntent().getExtras());
			getFragmentManager()
					.beginTransaction()
					.add(R.id.container, spendFragment)
					.commit();
		}
	}

}
