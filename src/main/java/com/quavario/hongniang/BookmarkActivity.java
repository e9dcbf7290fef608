/*
 * Builds one tappable row per collection type from a string array. Each row opens the member list
 * of its type.
 */
package com.quavario.hongniang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.BaseDialogActivity;
import unnamed.BookmarkItemClickListener;

/**
 * 收藏: one row per collection list; a row opens MemberListActivity for its type.
 */
public class BookmarkActivity extends BaseDialogActivity {

	// 我收藏的, 收藏我的, 黑名单 (collectionType of MemberListActivity)
	private static final int[] TAB_TYPES = {0, 2, 5};

	public static int[] getTabTypes() {
		return TAB_TYPES;
	}

	/**
	 * Launches MemberListActivity with the type in the "members.list" extra.
	 */
	public void openMemberList(int type) {
		Intent intent = new Intent(this, MemberListActivity.class);
		intent.putExtra("members.list", type);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookmark);
		String title = getIntent().getStringExtra("title");
		setTitle(TextUtils.isEmpty(title) ? getString(R.string.bookmark_title) : title);

		ViewGroup list = (ViewGroup) findViewById(R.id.bookmark_list);
		String[] names = getResources().getStringArray(R.array.bookmark_types);
		// The loop runs TAB_TYPES.length times, so bookmark_types needs at least three entries.
		// Each listener gets the row index i, whose type is TAB_TYPES[i]; for example, row 1 gives
		// type 2.
		for (int i = 0; i < TAB_TYPES.length; i++) {
			TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_bookmark, list, false);
			row.setText(names[i]);
			row.setOnClickListener(new BookmarkItemClickListener(this, i));
			list.addView(row);
		}
	}

	@Override
	protected String getPageName() {
		return "Bookmark";
	}
}
