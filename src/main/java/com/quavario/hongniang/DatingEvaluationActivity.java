/*
 * Hosts a DatingEvaluationFragment in the container view and forwards the launching intent's
 * extras to it as arguments.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.DatingEvaluationFragment;
import unnamed.BaseDialogActivity;

public class DatingEvaluationActivity extends BaseDialogActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dating_evaluation);
		// Only on first creation; on recreation the framework restores the fragment that was
		// already added.
		if(savedInstanceState == null){
			DatingEvaluationFragment evaluationFragment = new DatingEvaluationFragment();
			evaluationFragment.setArguments(getIntent().getExtras());
			getFragmentManager().beginTransaction()
			.add(R.id.container,evaluationFragment)
			.commit();
		}
	}

}
