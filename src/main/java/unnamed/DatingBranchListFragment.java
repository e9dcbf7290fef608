/*
 * Lists dating branches for the host activity to pick one as a dating place. It builds on
 * BaseListFragment and supplies the request URL, parameters, item class, row binder and empty
 * state through its overrides. The list is filtered by branch type, cooperation type and minimum
 * level from the host's intent. A choice made in a row, or in the details screen opened with
 * request code 2, finishes the host with result code 1 and the place name and branch id.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavario.hongniang.DatingPlaceActiviy1;
import com.quavario.hongniang.model.BranchInfo;

public class DatingBranchListFragment extends BaseListFragment<BranchInfo>
		implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Filters copied from the host activity's intent in onViewCreated; each one is -1 when its
	 * extra is absent.
	 */
	private int branchType,cooperationType,branchMinimumLevel;

	/**
	 * Used by DatingBranchViewBinder to round the corners of each branch logo it loads.
	 */
	RoundedCornerTransformation imageOptions = new RoundedCornerTransformation();

	@Override
	protected String getPageName() {
		return "Dating Branch List";
	}

	private void setupActionBar() {
		ActionBar actionBar = ((ActionBarActivity) getActivity())
				.getSupportActionBar();
		// Without a support action bar, the whole setup, including setHasOptionsMenu, is skipped.
		if (actionBar != null) {
			actionBar.setHomeAsUpIndicator(getResources().getDrawable(
					R.drawable.v3_header_back_arrow));
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle("");
			actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
					.getColor(R.color.action_bar_bg)));
			// A custom title view takes the place of the built-in title, which is set to empty
			// above.
			View v = LayoutInflater.from(getActivity()).inflate(
					R.layout.actionbar_simpletitle, null);
			((TextView) v.findViewById(R.id.actionbar_title))
					.setText(getString(R.string.activity_dating_branch_title));
			actionBar.setCustomView(v, new ActionBar.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.LEFT));
			setHasOptionsMenu(true);
			actionBar.show();
		}
	}

	@Override
	protected String getRequestUrl(int page) {
		return getString(R.string.url_get_dating_branch_list);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.list_dating_branch;
	}

	@Override
	protected Object buildRequestParams(int page) {
		JsonObject params = new JsonObject();
		// Each request sends pageNum 0 together with the three filter values read in
		// onViewCreated.
		params.addProperty("pageNum", 0);
		params.addProperty("branchType", branchType);
		params.addProperty("cooperationType", cooperationType);
		params.addProperty("branchMinimumLevel", branchMinimumLevel);
		return params;
	}

	@Override
	protected ItemBinder<BranchInfo> getItemBinder() {
		return new DatingBranchViewBinder(this);
	}

	@Override
	protected CharSequence getEmptyHint() {
		return getString(R.string.dating_branch_list_empty);
	}

	@Override
	protected int getEmptyDrawableRes() {
		// 0 is not a valid resource id, so no drawable is given for the empty state.
		return 0;
	}

	@Override
	protected Class<BranchInfo> getItemClass() {
		return BranchInfo.class;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		setupActionBar();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a reply to request 2 that has result code 2 and data is handled. Its place and id
		// (0 if missing) are passed on as result 1, the same result that
		// DatingBranchSelectClickListener sets.
		if (requestCode == 2 && resultCode == 2 && data != null) {
			String datingPlace = data.getStringExtra("datingPlace");
			int branchId = data.getIntExtra("branchId", 0);
			Intent intent = new Intent();
			intent.setClass(getActivity(),
					DatingPlaceActiviy1.class);
			intent.putExtra("datingPlace", datingPlace);
			intent.putExtra("branchId", branchId);
			getActivity().setResult(1, intent);
			getActivity().finish();

		}

	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Missing extras leave -1, and that value is sent in the request as is.
		branchType = getActivity().getIntent().getIntExtra("branchType", -1);
		cooperationType = getActivity().getIntent().getIntExtra("cooperationType", -1);
		branchMinimumLevel = getActivity().getIntent().getIntExtra("branchMinimumLevel", -1);
	}
}
