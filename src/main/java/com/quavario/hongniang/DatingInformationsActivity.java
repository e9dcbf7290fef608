/*
 * Hosts a CommentFragment in the container view of the dating informations layout, with the
 * intent's extras as its arguments.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.CommentFragment;

public class DatingInformationsActivity extends BaseDialogActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dating_informations);
		// Only on first creation; on recreation the framework restores the fragment that was
		// already added.
		if(savedInstanceState == null){
			CommentFragment informationsFragment = new CommentFragment();
			informationsFragment.setArguments(getIntent().getExtras());
			getFragmentManager().beginTransaction()
			.add(R.id.container,informationsFragment)
			.commit();
		}
	}
}
