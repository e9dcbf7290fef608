package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.MomentDetailFragment;

/**
 * Moment detail: hosts MomentDetailFragment, which reads the "moment" (or "MOMENT_ID") extras.
 */
public class MomentDetailActivity extends BaseDialogActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container);
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.container, new MomentDetailFragment()).commit();
		}
	}
}
