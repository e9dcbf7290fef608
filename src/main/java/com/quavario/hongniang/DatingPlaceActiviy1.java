/*
 * Hosts a DatingPlaceFragment in the container view and forwards the launching intent's extras to
 * it as arguments.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.DatingPlaceFragment;
import unnamed.BaseDialogActivity;

public class DatingPlaceActiviy1 extends BaseDialogActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dating_place);
		
		// Only on first creation; after recreation the restored fragment is reused instead of
		// adding a duplicate.
		if(savedInstanceState == null){
			DatingPlaceFragment datingplaceFragment = new DatingPlaceFragment();
			datingplaceFragment.setArguments(getIntent().getExtras());
			getFragmentManager().beginTransaction()
			.add(R.id.container,datingplaceFragment)
			.commit();
		}
	}
	
}
