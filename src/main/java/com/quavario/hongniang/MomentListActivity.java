package com.quavario.hongniang;

import android.os.Bundle;

import com.quavario.hongniang.model.Moment;

import unnamed.BaseDialogActivity;
import unnamed.MomentListFragment;

/**
 * Moments of one member, event or category: hosts MomentListFragment, which reads the list extras.
 */
public class MomentListActivity extends BaseDialogActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container);
		if (getIntent().getIntExtra(Moment.MOMENT_LIST_TYPE, -1) == Moment.CATEGORY) {
			setTitle(R.string.moment_category);
		}
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, new MomentListFragment()).commit();
		}
	}
}
