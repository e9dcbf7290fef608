/*
 * Hosts a DatingListFragment in the container view through the support fragment manager, with the
 * intent's extras as its arguments.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.DatingListFragment;
import unnamed.BaseDialogActivity;

public class DatingListActivity extends BaseDialogActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branch_list);
		
		// Skipped on recreation, when the support fragment manager restores the fragment already
		// added.
		if(savedInstanceState == null){
			DatingListFragment datinglistFragment = new DatingListFragment();
			datinglistFragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.container, datinglistFragment).commit();
		}
	}

}
