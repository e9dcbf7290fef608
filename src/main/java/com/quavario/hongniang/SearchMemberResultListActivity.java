/*
 * Searches members by number or nickname. It validates the typed text, posts it with a page number
 * to the member search API through Ion, and shows the returned memberList in a ListView. The Ion
 * callback object is built with the same clear flag that showMembers takes, which decides whether
 * members are replaced or appended. The static loadNextPage hook reaches searchNextPage, which
 * bumps pageNum and searches again without clearing. onCreate runs a first search only when the
 * starting intent carries EDITTEXT.
 */
package com.quavario.hongniang;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogActivity;
import unnamed.Logger;
import unnamed.MemberListAdapter2;
import unnamed.MemberSearchBackListener;
import unnamed.MemberSearchCallback2;
import unnamed.MemberSearchCloseListener;
import unnamed.MemberSearchEditorActionListener;
import unnamed.MemberSearchKeyListener;
import unnamed.MemberSearchSubmitListener;
import unnamed.UserSession;

public class SearchMemberResultListActivity extends BaseDialogActivity {

	private ListView resultList;

	private String keyword;
	public View loadMoreView;
	/**
	 * Zero-based page sent with each request: a clearing search resets it to 0, searchNextPage
	 * adds 1, and setPageNum overwrites it.
	 */
	private int pageNum = 0;
	/**
	 * Collects members across pages; showMembers clears it only for a clearing search.
	 */
	private List<Member> members = new ArrayList<>();
	private EditText searchInput;
	TextView footerText;

	/**
	 * The footer is inflated against the list with attachToRoot false, so it gets list layout
	 * params but is attached only by addFooterView.
	 */
	private void initViews() {
		getSupportActionBar().hide();
		resultList = (ListView) findViewById(R.id.memberList);
		loadMoreView = getLayoutInflater().inflate(R.layout.list_footer,
				resultList, false);
		footerText = (TextView) loadMoreView.findViewById(R.id.footer_text);
		resultList.addFooterView(loadMoreView);

		loadMoreView.setOnClickListener(new MemberSearchBackListener(this));

		View search = findViewById(R.id.search);
		ImageView searchButton = (ImageView) search
				.findViewById(R.id.imageView3);
		searchInput = (EditText) search.findViewById(R.id.editText1);

		View close = search.findViewById(R.id.imageView4);
		close.setOnClickListener(new MemberSearchCloseListener(this));

		searchButton.setOnClickListener(new MemberSearchSubmitListener(this));

		searchInput.setOnKeyListener(new MemberSearchKeyListener(this));
		searchInput
				.setOnEditorActionListener(new MemberSearchEditorActionListener(
						this));
	}

	/**
	 * Also stores the raw input in keyword, which searchNextPage reuses. Whitespace-only input
	 * fails the empty check, and the 25 limit applies to the trimmed length.
	 */
	private boolean validateKeyword() {
		boolean ok = false;
		keyword = searchInput.getText().toString();
		if (keyword.trim().isEmpty()) {
			showAlertDialog(null, "输入会员号或会员昵称不能为空。");
		} else if (keyword.trim().length() > 25) {
			showAlertDialog(null, "输入会员号或会员昵称不能超过25字节。");
		} else {
			ok = true;
		}
		return ok;
	}

	private void searchNextPage() {
		pageNum++;
		searchMembers(keyword, false);
	}

	/**
	 * A response without a memberList changes nothing. Otherwise each entry is parsed with Gson
	 * into a Member, and the error view replaces the list when no members remain after the merge.
	 */
	public void showMembers(Response response, boolean clear) {
		if ((response.payload != null)
				&& (response.payload.getAsJsonObject() != null)
				&& (response.payload.getAsJsonObject().get("memberList") != null)) {
			JsonArray array = response.payload.getAsJsonObject().get("memberList")
					.getAsJsonArray();
			if (clear) {
				members.clear();
			}
			if (array != null) {
				for (int i = 0; i < array.size(); i++) {
					Member member = new Gson().fromJson(
							array.get(i), Member.class);
					members.add(member);
				}
			}
			if (members.size() < 1) {
				resultList.setVisibility(View.GONE);
				findViewById(R.id.error).setVisibility(View.VISIBLE);
			} else {
				resultList.setVisibility(View.VISIBLE);
				findViewById(R.id.error).setVisibility(View.GONE);
			}
			Logger.log("TAG", members.toString());
			resultList.setAdapter(new MemberListAdapter2(
					SearchMemberResultListActivity.this,
					SearchMemberResultListActivity.this, members));
		}
	}

	/**
	 * Blank keys return without feedback. The member's own serial number and keys starting with 0
	 * get an alert instead of a request, so "0123" is rejected. The posted searchText is the
	 * untrimmed key, and pageNum is reset before the body is built when clear is set.
	 */
	public void searchMembers(String key, boolean clear) {
		if ((key == null) || (key.trim().length() == 0)) {
			return;
		}
		if (key.trim().equals(UserSession.getMember().serialNum)) {
			showAlertDialog(null, getString(R.string.search_self));
		} else if (key.trim().startsWith("0")) {
			showAlertDialog(null, getString(R.string.search_not_number));
		} else {
			MobclickAgent.onEvent(SearchMemberResultListActivity.this,
					"MemberIDSearch");
			showProgressDialog();
			if (clear) {
				pageNum = 0;
			}
			JsonObject params = new JsonObject();
			params.addProperty("searchText", key);
			params.addProperty("pageNum", Integer.valueOf(pageNum));
			(Ion.with(SearchMemberResultListActivity.this)
					.load(getString(R.string.server_api_member_search)).setJsonPojoBody(
							Request.newInstance(
									SearchMemberResultListActivity.this, params))).as(
					Response.class).setCallback(
					new MemberSearchCallback2(
							SearchMemberResultListActivity.this, clear));
		}
	}

	/**
	 * A starting EDITTEXT extra is placed in the input with the cursor at its end and searched
	 * from page 0 if it passes validation; without it the input stays empty and no request is
	 * made.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_member_result_list);
		initViews();
		keyword = getIntent().getStringExtra("EDITTEXT");
		if (keyword == null) {
			keyword = "";
			searchInput.setText(keyword);
		} else {
			searchInput.setText(keyword);
			searchInput.setSelection(keyword.length());
			if (validateKeyword()) {
				this.searchMembers(keyword, true);
			}
		}
	}

	/**
	 * Static hooks for other classes; isKeywordValid also rereads the input into keyword.
	 */
	public static String getKeyword(SearchMemberResultListActivity activity) {
		return activity.keyword;
	}

	public static ListView getResultList(SearchMemberResultListActivity activity) {
		return activity.resultList;
	}

	public static EditText getSearchInput(SearchMemberResultListActivity activity) {
		return activity.searchInput;
	}

	public static int setPageNum(SearchMemberResultListActivity activity, int value) {
		activity.pageNum = value;
		return value;
	}

	public static boolean isKeywordValid(SearchMemberResultListActivity activity) {
		return activity.validateKeyword();
	}

	public static void loadNextPage(SearchMemberResultListActivity activity) {
		activity.searchNextPage();
	}
}
