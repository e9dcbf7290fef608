package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.MemberListFragment2;

/**
 * Member lists chosen by the "members.list" extra; hosts MemberListFragment2 with the intent extras.
 */
public class MemberListActivity extends BaseDialogActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);

		if (savedInstanceState == null) {
			MemberListFragment2 fragment = new MemberListFragment2();
			fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
			getFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
		}
	}

	@Override
	protected String getPageName() {
		return "Member List";
	}
}
