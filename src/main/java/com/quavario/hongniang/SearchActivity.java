/*
 * Dialog-style member search screen named User Search; MemberSearchFragment2 is added only without
 * saved state, so a recreated activity keeps its restored fragment.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.MemberSearchFragment2;

public class SearchActivity extends BaseDialogActivity {
	
	@Override
	protected String getPageName() {
		return "User Search";
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_base);
		
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.content, new MemberSearchFragment2()).commit();
		}
	}
}
