/*
 * Hosts the deposit enrolment form in the generic container layout and passes the whole launch
 * bundle to the fragment as its arguments.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.DatingApplyFragment;

/**
 * Enrolment with a deposit ("担保报名"): hosts DatingApplyFragment, which reads "datingId".
 */
public class ApplyWithDepositActivity extends BaseDialogActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branch_list);
		setTitle("担保报名");
		// The fragment is added only on a fresh start. After recreation the fragment manager
		// restores it, and adding it again would stack a second one.
		if (savedInstanceState == null) {
			DatingApplyFragment fragment = new DatingApplyFragment();
			fragment.setArguments(getIntent().getExtras());
			getFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}
	}
}
