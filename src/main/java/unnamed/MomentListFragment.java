/*
 * Shows a paged, pull-to-refresh list of moments for one list type (all, followed, a member, an
 * event or a category) and issues the requests made from it. onCreate reads the list type, city,
 * attach id, gender and sort settings from the launching intent. onActivityCreated registers the
 * update receiver and loads the first page. loadMoments posts the current pageNum and filters, and
 * MomentListCallback appends the result through appendMoments. Like, star and event requests each
 * hand a callback class that reads and updates this fragment's package-visible fields.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavario.hongniang.ImageGalaryActivity;
import com.quavario.hongniang.model.CategoryInfo;
import com.quavario.hongniang.model.Moment;
import com.quavario.hongniang.model.MomentList;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MomentListFragment extends BaseSupportFragment implements
		SwipeRefreshLayout.OnRefreshListener {


	/**
	 * Holds every loaded moment across pages; MomentListCallback creates it lazily and clears it
	 * on refresh.
	 */
	public MomentList momentData;
	public static final int TYPE_MEMBER = Moment.MEMBER;
	public  static final int TYPE_ALL = Moment.ALL;
	public  static final int TYPE_MY_FOCUSED = Moment.MY_FOCUSED;
	/**
	 * Action codes shared with likeMoment and LikeActionCallback: 0 unlikes, 1 likes.
	 */
	private  final int unlikeAction = 0;
	private  final int likeAction = 1;

	
	private ListView listView;
	View footerView;
	/**
	 * Zero-based page index sent with each list request. It is reset to 0 on refresh and after
	 * each successful like result, and loadNextPage increments it.
	 */
	int pageNum;
	MomentListAdapter adapter;
	SwipeRefreshLayout swipeRefresh;
	private Menu optionsMenu;
	MomentUpdateReceiver momentReceiver;
	protected int cityId;
	CategoryInfo categoryInfo;
	/**
	 * When true, loadMoments sends the category id and categorySortBy instead of attachId and
	 * sortBy, so categoryInfo must be set first.
	 */
	public boolean categoryMode = false;
	private int ticketStatus;
	protected int listType;
	public int sortBy;
	public int categorySortBy;
	protected String memberGender;
	/**
	 * Id of the member, event or category the list belongs to; 0 means unset, so onCreate reads it
	 * from the intent, where -1 means absent.
	 */
	protected int attachId;
	private MemberCacheDao2 cacheManager;
	/**
	 * Sent with each like request; LikeActionCallback sets it depending on whether the moment was
	 * already in likedMomentIds.
	 */
	boolean sendMessageOnLike = true;
	Set<String> likedMomentIds;
	private boolean isOwnMemberPage;
	
	public int getListType() {
		return listType;
	}

	/**
	 * Shows the liked icon only when actionType equals likeAction. The label shows the count when
	 * positive, so 3 shows "3", and fixed text at 0.
	 */
	public void updateLikeView(View likeLabel, View likeButton, int likeCount,
			int actionType) {
		if (actionType == likeAction) {
			((ImageView)likeButton)
					.setImageDrawable(getResources().getDrawable(
							R.drawable.btn_moment_liked));
		} else {
			((ImageView)likeButton)
					.setImageDrawable(getResources().getDrawable(
							R.drawable.btn_moment_like));
		}

		if (likeCount > 0) {
			((TextView)likeLabel).setText("" + likeCount);
		} else {
			((TextView)likeLabel).setText("赞");
		}

	}

	public void setCategorySortBy(int sortBy) {
		this.categorySortBy = sortBy;
	}

	/**
	 * Reads the saved gender tab index into TabPagerController.defaultTabIndex, which loadMoments
	 * sends as genderType; a non-numeric value falls back to 0.
	 */
	public void loadGenderType(Context context) {
		try {
			TabPagerController.defaultTabIndex = Integer
					.valueOf(PrefsCache.getString2(context,"GENDERTYPE"));
		} catch (NumberFormatException e) {
			TabPagerController.defaultTabIndex = 0;
		}
	}

	public void saveGenderType(Context context, int type) {
		PrefsCache.saveString(context, "GENDERTYPE",
				String.valueOf(type));
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		MobclickAgent.onPageStart("Moment List");
		if (getActivity() != null) {
			int type = getActivity().getIntent().getIntExtra(
					Moment.MOMENT_LIST_TYPE, -1);
			// -1 marks a missing extra, so a type set earlier through setListType is kept.
			if (type != -1) {
				listType = type;
			}

			cityId = getActivity().getIntent().getIntExtra(
					Moment.MONENT_CITYID, -1);
			loadGenderType(getActivity());
			memberGender = getActivity().getIntent().getStringExtra(
					Moment.MOMENT_LIST_MEMBER_GENDER);
			ticketStatus = getActivity().getIntent().getIntExtra(
					Moment.MONENT_LIST_TICKET_STATUS, -1);
			// sortBy comes from the intent only while no category sort is set, and attachId only
			// while it is still 0, so values set before onCreate are kept.
			if (categorySortBy == 0) {
				sortBy = getActivity().getIntent().getIntExtra("SORTBY", 0);
			}

			if (attachId == 0) {
				attachId = getActivity().getIntent().getIntExtra(
						Moment.MOMENT_LIST_ATTACH_ID, -1);
			}
			// A title is set only for member and event lists with a known attach id. A member
			// title needs a logged-in member to tell the user's own page from another's, and it
			// picks a pronoun from the gender extra "M".
			if (listType != -1 && attachId != -1) {
				if (listType == Moment.MEMBER) {
					if (UserSession.getMember() != null) {
						isOwnMemberPage = (attachId == UserSession.getMember().memberId);
						memberGender = getActivity().getIntent()
								.getStringExtra(
										Moment.MOMENT_LIST_MEMBER_GENDER);
						((AppCompatActivity) getActivity())
								.getSupportActionBar().setTitle(
										isOwnMemberPage ? getString(R.string.my_memory) : ("M"
												.equals(memberGender) ? "他"
												: "她") + "的动态");
					}
				} else if (listType == Moment.EVENT) {
					((AppCompatActivity) getActivity()).getSupportActionBar()
							.setTitle(getString(R.string.action_event_moments));
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.momentlist_layout, container,
				false);

		listView = (ListView) view.findViewById(R.id.moment_listview);
		listView.setOnScrollListener(new MomentScrollListener(this));
		
		footerView = getActivity().getLayoutInflater().inflate(
				R.layout.listview_footer, null);
		// The footer doubles as the load-more button and is added before any adapter is set.
		listView.addFooterView(footerView);

		swipeRefresh = (SwipeRefreshLayout) view
				.findViewById(R.id.moment_list_swipe_refresh);
		SwipeRefreshHelper.attach(swipeRefresh, this);

		footerView.setOnClickListener(new LoadMoreClickListener(this));
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Hidden until MomentListCallback gets a response, so an empty list is not shown while the
		// first page loads.
		view.setVisibility(View.GONE);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		registerMomentReceiver();
		if (likedMomentIds == null) {
			likedMomentIds = new HashSet<String>();
		}
		cacheManager = MemberCacheDao2.getInstance(getActivity());
		setHasOptionsMenu(true);
		// Turning the spinner on here also makes loadNextPage ignore taps until this first load
		// finishes.
		swipeRefresh.setRefreshing(true);
		loadMoments(false, true);
	}

	/**
	 * Adds a page to momentData and sets a new adapter over the whole list. It then selects the
	 * item just before the new page. With 10 moments loaded and 10 appended, size is 10 and item 9
	 * is selected. It expects momentData.momentList to exist, which MomentListCallback ensures.
	 */
	void appendMoments(List<Moment> moment) {
		int size = momentData.momentList.size();
		momentData.momentList.addAll(moment);
		if (momentData.momentList != null) {
			adapter = new MomentListAdapter(this, momentData.momentList);
			listView.setAdapter(adapter);
			listView.setSelection(size - 1);
		}

	}

	
	public void scrollToTop() {
		listView.setSelection(0);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Result code 200001 with a POSITION extra removes that moment locally before reloading.
		// ISFRESHDATE picks a full refresh from page 0 over reloading the current page.
		if (resultCode == 200001 && data != null) {
			int position = data.getIntExtra("POSITION", -1);
			if (position > -1) {
				Moment moment = momentData.momentList.get(position);
				if (moment != null) {
					momentData.momentList.remove(position);
					adapter.notifyDataSetChanged();
				}
			}
			if (data.getBooleanExtra("ISFRESHDATE", false)) {
				loadMoments(true, true);
			} else {
				loadMoments(false, true);
			}

		}

	}

	/**
	 * Logs the analytics event for the list type, then posts pageNum, type, attach or category id,
	 * gender tab and sort order. isRefresh resets pageNum to 0 and tells MomentListCallback to
	 * clear the old list; showLoading only controls the loading dialog.
	 */
	void loadMoments(final boolean isRefresh, boolean showLoading) {
		
		if (listType == Moment.ALL){
			MobclickAgent.onEvent(getActivity(), "MOMENT_AllList");
		} else if (listType == Moment.MY_FOCUSED){
			MobclickAgent.onEvent(getActivity(), "MOMENT_FocusList");
		} else if (listType == Moment.MEMBER){
			MobclickAgent.onEvent(getActivity(), "MOMENT_MemberList");
		}else if(listType==Moment.EVENT){
			MobclickAgent.onEvent(getActivity(), "MOMENT_EventList");
		}

		if (showLoading) {
			showLoading();
		}
		if (isRefresh) {
			pageNum = 0;
		}
		JsonObject params = new JsonObject();
		params.addProperty("pageNum", pageNum);
		params.addProperty("type", getListType());
		params.addProperty("attachId", categoryMode ? getCategoryInfo().categoryId
				: attachId);
		params.addProperty("genderType", TabPagerController.defaultTabIndex);
		params.addProperty("sortBy", categoryMode ? categorySortBy : sortBy);

		Ion.with(getActivity()).load(getString(R.string.moment_list_url))
				.setJsonPojoBody(Request.newInstance(getActivity(), params))
				.as(com.quavario.hongniang.model.Response.class)
				.setCallback(new MomentListCallback(this, isRefresh));

	}

	@Override
	public void onRefresh() {
		// Clears the per-user flag that onResume checks, so a flagged refresh runs once; this line
		// needs a logged-in user.
		PrefsCache.saveBoolean(getActivity(), UserSession.getUser().memberId+"filter_refresh_momentfragment", false);
		pageNum = 0;
		loadMoments(true, true);
	}

	final void loadNextPage() {
		// Skipped while the spinner is on, so taps during a load do not advance pageNum again.
		if (!swipeRefresh.isRefreshing()) {
			pageNum++;

			((TextView)footerView.findViewById(R.id.load_more_hint))
					.setText(getString(R.string.load_more_hint));
			swipeRefresh.setRefreshing(true);
			loadMoments(false, true);
		}
	}

	final void updateStarMenu() {
		if (optionsMenu != null && UserSession.getUser() != null) {
			// The cancel-star item shows only when the user's stars include a non-zero attachId;
			// otherwise the add-star item shows.
			if (UserSession.getUser().getStars()
					.contains(String.valueOf(attachId))
					&& (attachId != 0)) {
				optionsMenu.findItem(R.id.action_cancel_star).setVisible(true);
				optionsMenu.findItem(R.id.action_add_star).setVisible(false);
			} else {
				optionsMenu.findItem(R.id.action_add_star).setVisible(true);
				optionsMenu.findItem(R.id.action_cancel_star).setVisible(false);
			}
		}

	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		optionsMenu = menu;
		// The menu resource depends on the page. The user's own member page gets the member menu,
		// and another member's page gets the star items. Event lists get a menu only at ticket
		// status 5 or with official rights for cityId, and category lists get the category star
		// menu.
		if (isOwnMemberPage) {
			getActivity().getMenuInflater().inflate(R.menu.moment_list_member_menu, menu);
		} else if (listType == Moment.MEMBER && !isOwnMemberPage
				&& attachId != 0) {
			getActivity().getMenuInflater().inflate(R.menu.moment_list_star,
					menu);
			updateStarMenu();
		} else if (listType == Moment.EVENT) {
			if (ticketStatus == 5
					|| MemberPermissions.hasOfficialMomentRights(cityId)) {
				getActivity().getMenuInflater().inflate(
						R.menu.moment_list_menu, menu);
			}

		}else if(listType==Moment.CATEGORY){
			getActivity().getMenuInflater().inflate(R.menu.moments_category_star,
					menu);
		}

	}

	@Override
	public void onResume() {
	    try {
			super.onResume();
			//判断是否登录
			if(UserSession.getUser()!=null){
				// A stored true flag for this user triggers onRefresh, which resets the flag; any
				// exception here is caught and dropped.
				if (PrefsCache.getBoolean2(getActivity(), UserSession.getUser().memberId+"filter_refresh_momentfragment")) {
			    	   onRefresh();
				}
			}
	    } catch (Exception e) {
	    }

	}

	@Override
	public void onDestroy() {
		if (getActivity() != null) {
			MobclickAgent.onPageEnd("Moment List");
			if (momentReceiver != null) {
				getActivity().unregisterReceiver(momentReceiver);
			}
			super.onDestroy();

		}

	}

	/**
	 * Posts a star ADD or REMOVE for the target id; StarActionCallback then updates the user's
	 * stars and the menu.
	 */
	private void updateStar(int attachId, String as) {
		
		MobclickAgent.onEvent(getActivity(), "UserStar");
		
		showLoading();
		JsonObject params = new JsonObject();
		params.addProperty("collectionType", 0);
		params.addProperty("targetId", attachId);
		params.addProperty("collectionAction", as);

		Ion.with(this).load(getString(R.string.member_star))
				.setJsonPojoBody(Request.newInstance(getActivity(), params))
				.as(com.quavario.hongniang.model.Response.class)
				.setCallback(new StarActionCallback(this, as, attachId));

	}

	final void requestEvent(int eventId) {
		showLoading();
		JsonObject params = new JsonObject();
		params.addProperty("eventId", eventId);

		Ion.with(this).load(getString(R.string.url_moment_list_a))
				.setJsonPojoBody(Request.newInstance(getActivity(), params))
				.as(com.quavario.hongniang.model.Response.class)
				.setCallback(new EventRequestCallback(this));
	}

	/**
	 * Posts LIKE when action equals likeAction and UNLIKE for any other value. The request also
	 * carries sendMessageOnLike and the moment's disableReply, topToAll and topToFocused values.
	 */
	public void likeMoment(Moment moment, int action, MomentViewHolder holder) {
		showLoading();
		JsonObject params = new JsonObject();
		params.addProperty("sendMessage", sendMessageOnLike);
		params.addProperty("momentId", moment.momentInfo.momentId);
		params.addProperty("action", action == likeAction ? "LIKE" : "UNLIKE");
		params.addProperty("disableReply", moment.momentInfo.disableReply);
		params.addProperty("topToAll", moment.momentInfo.topToAll);
		params.addProperty("topToFocused", moment.momentInfo.topToFocused);

		Ion.with(this).load(getString(R.string.url_moment_list_b))
				.setJsonPojoBody(Request.newInstance(getActivity(), params))
				.as(com.quavario.hongniang.model.Response.class)
				.setCallback(new LikeActionCallback(this, action, moment, holder));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.action_cancel_star) {
			updateStar(attachId, "REMOVE");
		} else if (item.getItemId() == R.id.action_add_star) {
			updateStar(attachId, "ADD");
		} else if (item.getItemId() == R.id.action_post_moment) {
			MomentLauncher
					.startReleaseMomentForTarget(getActivity(), attachId,
							Moment.MEMBER, true);
		} else if (item.getItemId() == R.id.action_post_moment_event) {
			if (listType == Moment.EVENT) {
				MomentLauncher.startReleaseMomentForTarget(getActivity(),
						attachId, Moment.EVENT, true);
			}
		}else if (item.getItemId() == R.id.add_moment_category){
			// Posting to a category uses its id and photo rule when categoryInfo is set; otherwise
			// it uses attachId and requires a photo.
			MomentLauncher.startReleaseMomentForTarget(getActivity(),
					categoryInfo != null ? categoryInfo.categoryId : attachId, Moment.CATEGORY,
					categoryInfo != null ? categoryInfo.photoRequired : true);
		}

		return super.onOptionsItemSelected(item);
	}

	void hideActionViews(MomentViewHolder holder) {
		holder.ageGenderView.setVisibility(View.GONE);
		holder.distanceView.setVisibility(View.GONE);
		holder.createTimeView.setVisibility(View.GONE);
	}

	private void registerMomentReceiver() {
		IntentFilter iFilter = new IntentFilter("com.quavario.action.MOMENT_ACTION");
		momentReceiver = new MomentUpdateReceiver(this);
		if (getActivity() != null)
			getActivity().registerReceiver(momentReceiver, iFilter);
	}

	public void stopRefreshing() {
		swipeRefresh.setRefreshing(false);
	}

	/**
	 * 根据分享类型设置图片资源
	 */
	@SuppressWarnings("deprecation")
	void setIconDrawable(MomentViewHolder holder, int type) {
		Drawable drawable = getResources().getDrawable(type);
		holder.attachImageView.setImageDrawable(drawable);
		// The location icon gets right padding only; every other icon gets 2 on each side.
		if (R.drawable.icon_location == type) {
			holder.attachImageView.setPadding(0, 0, 2, 0);
		} else {
			holder.attachImageView.setPadding(2, 2, 2, 2);
		}
	}

	void setEventButton(MomentViewHolder holder, boolean hasEvent,
			final int eventId) {
		// The event button shows only for a moment that has an event with a positive id while an
		// activity is attached.
		if (hasEvent) {
			if (getActivity() != null && eventId > 0) {
				holder.actionLayout.setVisibility(View.VISIBLE);
				holder.actionLayout.setOnClickListener(new EventClickListener(
						this, eventId));

			} else {
				holder.actionLayout.setVisibility(View.GONE);
			}
		} else {
			holder.actionLayout.setVisibility(View.GONE);
		}
	}

	public CategoryInfo getCategoryInfo() {
		return categoryInfo;
	}
	
	protected void openImageGallery(List<String> pictures, final int index) {
		// The gallery opens only if MemberPermissions.canViewMember passes for the logged-in
		// member; otherwise a dialog is shown.
		boolean canView = MemberPermissions.canViewMember(UserSession
					.getMember());
		if (canView) {
			String[] pictureArray = new String[pictures.size()];
			Intent i = new Intent(getActivity(), ImageGalaryActivity.class);
			i.putExtra("images", pictures.toArray(pictureArray));
			i.putExtra("title", "");
			i.putExtra("index", index);

			startActivity(i);
		} else {
			showDialog("无法查看",
					"请确认您的头像已经通过验证并且已经上传2张以上图片");
		}
		
	}

	public void setCategoryMode(boolean categoryMode) {
		this.categoryMode = categoryMode;
	}
	
	public void setListType(int listType){
		this.listType=listType;
	}

	public void setCategoryInfo(CategoryInfo categoryInfo) {
		this.categoryInfo = categoryInfo;
	}
	
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String keyword;


}
