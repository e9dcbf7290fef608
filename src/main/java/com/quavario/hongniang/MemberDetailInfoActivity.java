package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.MemberInfoFragment;

/**
 * 详细资料: hosts MemberInfoFragment with the intent extras (member.id, member.json, scroll.to).
 */
public class MemberDetailInfoActivity extends BaseDialogActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		setTitle("详细资料");

		if (savedInstanceState == null) {
			MemberInfoFragment fragment = new MemberInfoFragment();
			fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
			getFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
		}
	}

	@Override
	protected String getPageName() {
		return "Member Detail Info";
	}
}
