/*
 * Hosts the reply list fragment in the generic container layout under a fixed title.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.DatingCommentReplyFragment;

/**
 * Replies to my dating comments ("约会回复"): hosts DatingCommentReplyFragment.
 */
public class DatingCommentListActivity extends BaseDialogActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branch_list);
		setTitle("约会回复");
		// On recreation this is skipped, because the fragment manager restores the fragment
		// itself.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.container, new DatingCommentReplyFragment()).commit();
		}
	}
}
