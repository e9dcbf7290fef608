/*
 * Hosts a MerchantBranchFragment in the container view of the dating informations layout, with the
 * intent's extras as its arguments.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.MerchantBranchFragment;

public class DatingBranchInformationsActivity extends BaseDialogActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dating_informations);
		// Guarded so that a recreated activity keeps the restored fragment rather than stacking a
		// second one.
		if(savedInstanceState == null){
			MerchantBranchFragment merchantbranchFragment = new MerchantBranchFragment();
			merchantbranchFragment.setArguments(getIntent().getExtras());
			getFragmentManager().beginTransaction()
			.add(R.id.container,merchantbranchFragment)
			.commit();
		}
	}
}
