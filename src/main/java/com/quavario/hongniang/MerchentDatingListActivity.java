package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.MerchantDatingListFragment;

/**
 * A venue's datings: hosts MerchantDatingListFragment, which reads "branchId" and "type"
 * (1 active, 0 history) from this intent.
 */
public class MerchentDatingListActivity extends BaseDialogActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branch_list);
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.container, new MerchantDatingListFragment()).commit();
		}
	}
}
