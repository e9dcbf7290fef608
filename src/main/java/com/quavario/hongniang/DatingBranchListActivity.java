/*
 * Hosts a DatingBranchListFragment in the container view of the branch list layout and hands it
 * the intent's extras as arguments.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.DatingBranchListFragment;
import unnamed.BaseDialogActivity;

public class DatingBranchListActivity extends BaseDialogActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branch_list);
		
		// Guarded so that a recreated activity keeps the restored fragment rather than stacking a
		// second one.
		if(savedInstanceState == null){
			DatingBranchListFragment datingbranchListFragment = new DatingBranchListFragment();
			datingbranchListFragment.setArguments(getIntent().getExtras());
			getFragmentManager().beginTransaction()
			.add(R.id.container,datingbranchListFragment)
			.commit();
		}
	}
}
