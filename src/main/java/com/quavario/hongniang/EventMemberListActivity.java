/*
 * Shows an event's on-site members as a paged, pull-to-refresh list. The activity titles itself
 * from the list type and hosts the fragment with the launch extras as arguments. The fragment
 * posts eventId, type and pageNum, and EventMemberListCallback hands the reply to onResponse.
 * onResponse merges the page into the adapter and advances pageNum. A row click reads the row's
 * Integer tag as a member id and opens that profile.
 */
package com.quavario.hongniang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.quavario.hongniang.model.EventMember;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.quavario.hongniang.ui.PagerAdapterWithFooter;
import com.quavario.hongniang.util.Constants;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogActivity;
import unnamed.BaseFragment;
import unnamed.EventMemberBinder;
import unnamed.EventMemberListCallback;
import unnamed.ResponseCallback2;

/**
 * On-site members of an event. Extras: "event.id", "members.list" (0 men, 1 women, 2 staff).
 */
public class EventMemberListActivity extends BaseDialogActivity {
	private static final String[] TITLES = {"现场男会员", "现场女会员", "现场工作人员"};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branch_list);
		int type = getIntent().getIntExtra("members.list", 0);
		// Out-of-range types fall back to the first title; for example, 7 shows 现场男会员. The
		// fragment still sends the raw type to the server.
		setTitle(TITLES[type >= 0 && type < TITLES.length ? type : 0]);
		if (savedInstanceState == null) {
			EventMemberListFragment fragment = new EventMemberListFragment();
			fragment.setArguments(getIntent().getExtras());
			getFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}
	}

	public static class EventMemberListFragment extends BaseFragment implements View.OnClickListener,
			ResponseCallback2, SwipeRefreshLayout.OnRefreshListener {
		private SwipeRefreshLayout refreshLayout;
		private PagerAdapterWithFooter<EventMember> adapter;
		/** The page the next load asks for. */
		private int pageNum;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View root = inflater.inflate(R.layout.fragment_base_list, container, false);
			refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.refresh_layout);
			refreshLayout.setOnRefreshListener(this);
			adapter = new PagerAdapterWithFooter<EventMember>(getActivity(), R.layout.list_item_event_member,
					new EventMemberBinder(this), "暂无现场会员");
			((ListView) root.findViewById(android.R.id.list)).setAdapter(adapter);
			// Loading starts from page 0 each time the view is created.
			loadPage(0);
			return root;
		}

		public void loadPage(int page) {
			// The page is recorded before the request so onResponse knows whether to clear the
			// list. The full loading indicator appears only for page 0, so loading more keeps the
			// list visible.
			pageNum = page;
			if (page == 0)
				showLoading();
			JsonObject params = new JsonObject();
			// The arguments are the launch extras, so a missing "event.id" is sent as 0.
			params.addProperty("eventId", getArguments().getInt("event.id"));
			params.addProperty("type", getArguments().getInt("members.list"));
			params.addProperty("pageNum", page);
			Ion.with(getActivity()).load(getString(R.string.url_event_members))
					.setJsonPojoBody(Request.newInstance(getActivity(), params)).as(Response.class)
					.setCallback(new EventMemberListCallback(this));
		}

		@Override
		public void onResponse(Response response) {
			// The payload must be a JSON object. A missing memberList gives an empty page rather
			// than an error.
			JsonObject payload = response.payload.getAsJsonObject();
			List<EventMember> page = new ArrayList<EventMember>();
			JsonArray list = payload.getAsJsonArray("memberList");
			if (list != null)
				for (JsonElement e : list)
					page.add(Constants.jsonConverter.fromJson(e, EventMember.class));
			// The list is cleared when the reply arrives, not when the request is sent, so a
			// refresh keeps the old rows until the new first page is in.
			if (pageNum == 0)
				adapter.clear();
			JsonElement more = payload.get("hasMore");
			// A missing hasMore counts as false.
			adapter.addItems(page, more != null && more.getAsBoolean());
			// The empty text appears only when the first page is empty. An empty later page keeps
			// the rows already shown.
			adapter.setEmptyVisible(pageNum == 0 && page.isEmpty());
			// After this, pageNum names the next page to ask for; for example, once page 0 arrives
			// it becomes 1.
			pageNum++;
		}

		@Override
		public void onRefresh() {
			loadPage(0);
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), MemberInfoActivity.class);
			// Unboxes the row's tag, so every row must carry an Integer member id.
			intent.putExtra("member.id", (Integer) v.getTag());
			startActivity(intent);
		}

		public static SwipeRefreshLayout getRefreshLayout(EventMemberListFragment fragment) {
			return fragment.refreshLayout;
		}

		public static int getPageNum(EventMemberListFragment fragment) {
			return fragment.pageNum;
		}

		public static PagerAdapterWithFooter<EventMember> getAdapter(EventMemberListFragment fragment) {
			return fragment.adapter;
		}
	}
}
