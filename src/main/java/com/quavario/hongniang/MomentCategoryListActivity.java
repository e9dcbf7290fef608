package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.CategoryListFragment;

/**
 * Moment categories (话题分类): hosts CategoryListFragment.
 */
public class MomentCategoryListActivity extends BaseDialogActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container);
		setTitle(R.string.moment_category_list_title);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, new CategoryListFragment()).commit();
		}
	}
}
