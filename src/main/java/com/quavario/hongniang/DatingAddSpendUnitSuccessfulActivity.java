/*
 * Hosts an AddSpendUnitFragment2 in the container view and forwards the launching intent's extras
 * to it as arguments.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.AddSpendUnitFragment2;
import unnamed.BaseDialogActivity;

public class DatingAddSpendUnitSuccessfulActivity extends BaseDialogActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dating_add_spend_unit_successful);
		// Only on first creation; after recreation the restored fragment is reused instead of
		// adding a duplicate.
		if (savedInstanceState == null) {
			AddSpendUnitFragment2 spendFragment2 = new AddSpendUnitFragment2();
			spendFragment2.setArguments(getIntent().getExtras());
			getFragmentManager().beginTransaction()
					.add(R.id.container, spendFragment2).commit();
		}
	}

}
