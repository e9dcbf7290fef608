/*
 * Hosts a DatingParticipateFragment in the container view of the branch list layout and forwards
 * the intent's extras to it as arguments.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.DatingParticipateFragment;
import unnamed.BaseDialogActivity;

public class DatingManageParticipateActivity extends BaseDialogActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branch_list);
		
		// Guarded so that a recreated activity keeps the restored fragment rather than stacking a
		// second one.
		if(savedInstanceState == null){
			DatingParticipateFragment participateFragment = new DatingParticipateFragment();
			participateFragment.setArguments(getIntent().getExtras());
			getFragmentManager().beginTransaction()
			.add(R.id.container, participateFragment)
			.commit();
		}
	}
}
