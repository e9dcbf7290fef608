package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.PersonDetailFragment;

/**
 * 会员资料页: hosts PersonDetailFragment with the intent extras (member.id, member.json, member.from).
 */
public class MemberInfoActivity extends BaseDialogActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);

		if (savedInstanceState == null) {
			PersonDetailFragment fragment = new PersonDetailFragment();
			fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
			getFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
		}
	}

	@Override
	protected String getPageName() {
		return "Member Info";
	}
}
