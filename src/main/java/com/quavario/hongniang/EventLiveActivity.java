/*
 * Hosts the event info fragment under a fixed title. It passes all launch extras, including
 * "event", as the fragment's arguments and adds the fragment only on a fresh start.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.EventInfoFragment;

/**
 * Event live page: hosts EventInfoFragment with the "event" extra as its argument.
 */
public class EventLiveActivity extends BaseDialogActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branch_list);
		setTitle("活动现场");
		if (savedInstanceState == null) {
			EventInfoFragment fragment = new EventInfoFragment();
			fragment.setArguments(getIntent().getExtras());
			getFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}
	}
}
