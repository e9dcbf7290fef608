/*
 * Ranked member list built on PagedListFragment, which calls these hooks for the layout, URL,
 * request body, item class, row binder and load results. listType chooses between one magazine's
 * members and a collection list, and onAttach sets it to 1. When a magazine list holds exactly one
 * member, that member's detail screen opens and this screen closes.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Response;

/**
 * 会员列表 Fragment
 *
 */
public class MemberListFragment extends PagedListFragment<MemberSummary> {
	// 8 lists the members of one magazine, any other value is a collection type
	private int	listType;

	@Override
	protected int getLayoutResId() {
		return R.layout.listitem_member_rank;
	}

	@Override
	protected String getRequestUrl(int pageNum) {
		if (listType == 8) {
			return getString(R.string.url_get_magazine);
		} else {
			return getString(R.string.url_get_collection_list);
		}
	}

	@Override
	protected void onLoadFailed(Response resp) {
		ResponseDialogs.showResponseDialog(getActivity(), resp, null, false);
	}

	@Override
	protected Class<MemberSummary> getItemClass() {
		return MemberSummary.class;
	}

	@Override
	protected Object buildRequestParams(int pageNum) {
		JsonObject params = new JsonObject();

		if (listType == 8) {
			// A magazine request carries only the magazine id from the arguments and no page
			// number.
			params.addProperty("magazineId", getArguments().getInt("magazine.id"));
		} else {
			params.addProperty("collectionType", listType);
			params.addProperty("pageNum", pageNum);
		}

		return params;
	}

	@Override
	protected ItemBinder<MemberSummary> getItemBinder() {
		return new MemberItemRenderer(this);
	}

	@Override
	protected CharSequence getEmptyHint() {
		// A null hint and the 0 drawable below supply no empty-state content.
		return null;
	}

	@Override
	protected int getEmptyDrawableRes() {
		return 0;
	}

	@Override
	protected void onDataLoaded(JsonObject request) {
		super.onDataLoaded(request);

		// Runs after the base class has handled the data, so the adapter count includes it.
		if (listType == 8 && getListAdapter().getCount() == 1) {
			openMemberInfo((MemberSummary) getListAdapter().getItem(0));
			getActivity().finish();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		listType = 1;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		openMemberInfo((MemberSummary) getListAdapter().getItem(position));
	}

	private void openMemberInfo(MemberSummary member) {
		Intent intent = new Intent(getActivity(), MemberInfoActivity.class);
		intent.putExtra("member.id", member.memberId);
		startActivity(intent);
	}
}
