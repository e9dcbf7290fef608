/*
 * Shows a grid in one of three modes read from the "TYPE" extra: the user's own photos (1),
 * another member's photos (2) or a paged member list (3). onCreate picks the mode, binds views and
 * calls requestPhotos. That method posts the JSON from buildRequestParams to the URL it selects,
 * with PhotoWallLinksCallback as the callback. pageMemberAvatarLink holds the photo and thumbnail
 * lists that the adapter, the title text and removals all share. After a change,
 * notifyPhotosChanged rebuilds the adapter, messages refreshHandler and broadcasts
 * photoActionIntent. Listener and callback classes receive the activity and reach its private
 * state through the static accessors.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.fragment.UserInformationSummaryFragment;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment.Photos;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.SequenceUtils;
import unnamed.ImageUtils;
import unnamed.DateUtils2;
import unnamed.DrawableIds;
import unnamed.ApiRequestHelper;
import unnamed.MemberPermissions;
import unnamed.RandomUtils;
import unnamed.UserSession;
import unnamed.PhotoPickerActivity;
import unnamed.ActionBarTitleHandler;
import unnamed.PhotoWallLinksCallback;
import unnamed.PhotoWallButtonListener;
import unnamed.PhotoGridAdapter;
import unnamed.PhotoWallActionListener;
import unnamed.PhotoWallEditModeListener;
import unnamed.PhotosLoadCatchCallback;
import unnamed.PhotosLoadCallback2;
import unnamed.PhotoRemovedReceiver;
import unnamed.PhotoWallState;
import unnamed.PhotoWallAdapter;

/**
 * 照片墙
 * 1.查看自己的照片、其他会员照片
 * 2.上传与删除照片
 *
 */
public class PhotoWallActivity extends PhotoPickerActivity {
	/*
	 * 类型：
	 * 1. 查看自己的照片
	 * 2. 查看其他会员的照片
	 * 3. 查看会员列表
	 */

	/** 查看时，查看的会员ID */
	public int viewedMemberId;
	/** 查看类型：1.自己的照片 2.其他会员的照片 3.会员列表 */
	public int wallType = -1;
	/** 照片墙元素网格控件 */
	private GridView photoGrid;
	/** 请求加载状态 */
	public boolean isRequesting = false;
	/** 会员的相关信息内容 */
	private Member member;
	/** 加载更多按钮 */
	private TextView loadMoreButton;
	/** R.id.tv_no_photo */
	private TextView emptyView;
	/**
	 * Bound to R.id.tv_photo_amount; hidden on list-style pages and shown with the default images.
	 */
	private TextView photoCountLabel;
	/** 当前请求的地址 */
	private String requestUrl;
	private final String morePhotoRequestKey = "HAS_SEND_REQUEST_FOR_MORE_PHOTO";
	/** 会员列表的页码 */
	private int pageNum = 0;

	/** 会员的照片链接和缩略图链接 */
	private PageMemberAvatarLink pageMemberAvatarLink;
	// 照片变化的广播接收器
	public PhotoRemovedReceiver photoUpdateReceiver = new PhotoRemovedReceiver(this);

	/** 照片墙网格的适配器 */
	public PhotoWallAdapter photoAdapter = null;
	/** 编辑会员照片时专用 : R.id.switchEditMode */
	private TextView leftActionText;
	/** 编辑会员照片时专用 : R.id.cancelEditMode */
	private TextView rightActionText;
	/** 照片变化后刷新标题栏的Handler */
	public Handler refreshHandler = new ActionBarTitleHandler(this);

	// 供外部监听器和回调调用的访问方法
	public static PageMemberAvatarLink getPhotoLinksPage(PhotoWallActivity activity) {
		return activity.pageMemberAvatarLink;
	}

	/**
	 * Stores the link and returns it, so a caller can assign and use it in one expression.
	 */
	public static PageMemberAvatarLink setPhotoLinksPage(PhotoWallActivity activity,
			PageMemberAvatarLink link) {
		activity.pageMemberAvatarLink = link;
		return link;
	}

	public static String formatText(PhotoWallActivity activity, String lastOnline) {
		return activity.formatTime(lastOnline);
	}

	public static void removePhoto(PhotoWallActivity activity, int position) {
		activity.removePhoto(position);
	}

	public static void showMemberList(PhotoWallActivity activity, PageLastOnline pageLastOnline) {
		activity.showMemberList(pageLastOnline);
	}

	public static void loadPhotos(PhotoWallActivity activity, UserInformationSummaryFragment.Photos photos) {
		activity.loadPhotos(photos);
	}

	public static void savePhotos(PhotoWallActivity activity, UserInformationSummaryFragment.Photos photos,
			String lastUpdated) {
		activity.savePhotos(photos, lastUpdated);
	}

	/**
	 * Maps to refreshAdapter, which rebuilds the adapter and does nothing when there are no photos
	 * yet.
	 */
	public static void setEditMode(PhotoWallActivity activity, boolean editMode) {
		activity.refreshAdapter(editMode);
	}

	public static void requestPhotos(PhotoWallActivity activity) {
		activity.requestPhotos();
	}

	public static void showPhotos(PhotoWallActivity activity, PageMemberAvatarLink link) {
		activity.showPhotos(link);
	}

	public static String formatLastOnline(PhotoWallActivity activity) {
		return activity.formatLastOnline();
	}

	public static void pickImage(PhotoWallActivity activity) {
		activity.pickImage();
	}

	public static TextView getLeftActionText(PhotoWallActivity activity) {
		return activity.leftActionText;
	}

	public static TextView getRightActionText(PhotoWallActivity activity) {
		return activity.rightActionText;
	}

	public static GridView getPhotoGrid(PhotoWallActivity activity) {
		return activity.photoGrid;
	}

	public static Member getViewedMember(PhotoWallActivity activity) {
		return activity.member;
	}

	/**
	 * 
	 * @param lastOnline  时间文本由此获取
	 * @return 时间文本
	 */
	private String formatTime(String lastOnline) {
		// Delegates entirely to DateUtils2.formatTimeSince.
		return DateUtils2.formatTimeSince(lastOnline);
	}
	
	/**
	 *  服务端返回会员列表响应时将其添加到网格中
	 * @param pageLastOnline
	 */
	private void showMemberList(PageLastOnline pageLastOnline) {
		// A null page or a null list shows the empty view. The first page creates the adapter, and
		// later pages are appended through addMembers.
		if (pageLastOnline == null || pageLastOnline.memberList == null) {
			emptyView.setVisibility(View.VISIBLE);
			photoGrid.setVisibility(View.GONE);
			loadMoreButton.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			photoGrid.setVisibility(View.VISIBLE);
			loadMoreButton.setVisibility(View.VISIBLE);
			if (photoAdapter == null) {
				photoAdapter = new PhotoWallAdapter(this, pageLastOnline.memberList);
				photoGrid.setAdapter(photoAdapter);
			} else {
				photoAdapter.addMembers(pageLastOnline.memberList);
				photoAdapter.notifyDataSetChanged();
			}
			// Example: the first response with hasMore moves pageNum from 0 to 1, so the next
			// load-more click asks for page 1. Without hasMore the click listener is removed.
			if (pageLastOnline.hasMore) {
				pageNum++;
				loadMoreButton.setText(getString(R.string.pullToLoadMore));
				loadMoreButton.setOnClickListener(new PhotoWallButtonListener(
					PhotoWallActivity.this));
			} else {
				loadMoreButton.setText(getString(R.string.no_more));
				loadMoreButton.setOnClickListener(null);
			}
		}
	}
	
	/**
	 * 显示会员的照片，没有照片时显示空提示
	 * @param pagePhotoWall  会员的照片链接以及缩略图链接
	 */
	private void showPhotos(PageMemberAvatarLink pagePhotoWall) {
		// Both lists must be non-null and non-empty to show the grid. An existing adapter is only
		// notified, so it must already hold the same link object.
		if ((pagePhotoWall == null) || (pagePhotoWall.photoThumbnailLinks == null)
			|| (pagePhotoWall.photoThumbnailLinks.size() == 0) || (pagePhotoWall.photoLinks == null)
			|| (pagePhotoWall.photoLinks.size() == 0)) {
			photoGrid.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			loadMoreButton.setVisibility(View.GONE);
		} else {
			photoGrid.setVisibility(View.VISIBLE);
			if (photoAdapter == null) {
				photoAdapter = new PhotoWallAdapter(this, pagePhotoWall);
				photoGrid.setAdapter(photoAdapter);
			} else {
				photoAdapter.notifyDataSetChanged();
			}
			emptyView.setVisibility(View.GONE);
			loadMoreButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 用新的照片链接和缩略图链接更新照片墙，相册数量加一
	 * @param photos
	 */
	private void loadPhotos(UserInformationSummaryFragment.Photos photos) {
		// pageMemberAvatarLink must already be set here. Both arrays are passed through
		// SequenceUtils.uniqueStrings before notifyPhotosChanged runs.
		UserSession.getMember().photoAlbumCount++;

		pageMemberAvatarLink.photoLinks = new ArrayList<String>(photos.photoLinks.length);
		pageMemberAvatarLink.photoLinks = SequenceUtils.uniqueStrings(photos.photoLinks);
		// 相册的缩略图
		pageMemberAvatarLink.photoThumbnailLinks = new ArrayList<String> (photos.photoThumbnailLinks.length);
		pageMemberAvatarLink.photoThumbnailLinks = SequenceUtils.uniqueStrings(photos.photoThumbnailLinks);
		//通知相册更新
		notifyPhotosChanged();
	}
	
	
	/**
	 * 把照片链接和缩略图链接保存到当前会员，并记录更新时间
	 * @param photos
	 * @param lastUpdated
	 */
	private void savePhotos(UserInformationSummaryFragment.Photos photos, String lastUpdated) {
		// A null argument or a null array clears the session member's links and resets the album
		// count to 0. Otherwise the links are stored, and the update time is recorded in every
		// case except when a null member causes an early return.
		if ((photos != null) && (photos.photoLinks != null) && (photos.photoThumbnailLinks != null)) {
			// When both arrays have more than 4 entries they are copied into fresh arrays one
			// element at a time. Shorter arrays are assigned directly.
			if ((photos.photoLinks.length > 4) && (photos.photoThumbnailLinks.length > 4)) {
				Member member = UserSession.getMember();
				if (member == null) {
					return;
				}
				member.photoLinks = new String[photos.photoLinks.length];
				int index = 0;
				for (String link : photos.photoLinks) {
					member.photoLinks[index++] = link;
				}
				member.photoThumbnailLinks = new String[photos.photoThumbnailLinks.length];
				index = 0;
				for (String link : photos.photoThumbnailLinks) {
					member.photoThumbnailLinks[index++] = link;
				}
			} else {
				//更新会员的相册集合和缩略图集合
				UserSession.getMember().photoLinks = photos.photoLinks;
				UserSession.getMember().photoThumbnailLinks = photos.photoThumbnailLinks;
			}
		} else {
			Member member = UserSession.getMember();
			if (member == null) {
				return;
			}
			member.photoLinks = null;
			member.photoThumbnailLinks = null;
			member.photoAlbumCount = 0;
		}
		UserSession.setLastUpdateTime(lastUpdated);
	}


	
	
	
	/**
	 * 从照片墙中删除指定位置的照片
	 * @param position
	 */
	private void removePhoto(int position) {
		UserSession.getMember().photoAlbumCount--;
		if ((pageMemberAvatarLink == null) || (pageMemberAvatarLink.photoLinks == null)) {
			return;
		}
		// The same index is removed from both lists, so they must stay index-aligned and position
		// must be valid for both. The edit controls then switch to the right-hand action.
		pageMemberAvatarLink.photoLinks.remove(position);
		pageMemberAvatarLink.photoThumbnailLinks.remove(position);
		leftActionText.setVisibility(View.GONE);
		rightActionText.setVisibility(View.VISIBLE);
		notifyPhotosChanged();
	}
	/**
	 * 初始化页面内的控件
	 * 
	 * @param isMemberListPage
	 */
	private void initViews(boolean isMemberListPage) {
		photoGrid = (GridView) findViewById(R.id.photo_grid);
		loadMoreButton = (TextView) findViewById(R.id.loadMoreButton);
		emptyView = (TextView) findViewById(R.id.tv_no_photo);
		photoCountLabel = (TextView) findViewById(R.id.tv_photo_amount);
		// On list pages the count label is hidden and modes 1 to 3 use three columns. Otherwise
		// the grid shows the default images from setupAdapter.
		if (isMemberListPage) {
			photoCountLabel.setVisibility(View.GONE);
			switch (wallType) {
			case 1:
			case 2:
			case 3:
				photoGrid.setNumColumns(3);
				break;
			}
		} else {
			photoGrid.setVisibility(View.VISIBLE);
			photoCountLabel.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			setupAdapter();
		}
	}

	/**
	 * 重建适配器
	 * 
	 * @param editMode
	 */
	private void refreshAdapter(boolean editMode) {
		// The early return covers a missing grid, a missing link or no photos. The link's
		// photoLinks must be non-null once the link is set.
		if ((photoGrid == null) || (pageMemberAvatarLink == null)
			|| (pageMemberAvatarLink.photoLinks.size() == 0)) {
			return;
		}
		photoAdapter = new PhotoWallAdapter(this, pageMemberAvatarLink);
		photoGrid.setAdapter(photoAdapter);
		photoAdapter.setEditMode(editMode);
	}

	// 选择图片来源
	private void pickImage() {
		super.showSourceChooser(true, false);
	}
	

	// 随机生成一个最后在线时间的文本
	private String formatLastOnline() {
    	String lastOnlineTime = null;
    	// A random case picks the text, for example case 2 with a draw of 5 gives "5小时前". Any
    	// value outside 0 to 4 falls back to "刚刚".
    	switch (RandomUtils.randomBetween(0, 5)) {
		case 0:
			lastOnlineTime = "刚刚";
			break;
		case 1:
			lastOnlineTime = RandomUtils.randomBetween(3, 60) + "分钟前";
			break;
		case 2:
			lastOnlineTime = RandomUtils.randomBetween(1, 24) + "小时前";
			break;
		case 3:
			lastOnlineTime = RandomUtils.randomBetween(1, 60) + "天前";
			break;
		case 4:
			lastOnlineTime = "很久之前";
			break;
		default:
			lastOnlineTime = "刚刚";
			break;
    	}
		return lastOnlineTime;
	}
	
	private void requestPhotos() {
		showProgressDialog();
		loadMoreButton.setText(getString(R.string.loading));
		// buildRequestParams must run before load, because it is what sets requestUrl for the
		// current mode.
		JsonObject params = buildRequestParams();
		Builders.Any.B builder = Ion.with(
			PhotoWallActivity.this).load(requestUrl);
		Builders.Any.F futureBuilder = builder
			.setJsonPojoBody(Request.newInstance(PhotoWallActivity.this, params));
		futureBuilder.as(Response.class).setCallback(
			new PhotoWallLinksCallback(PhotoWallActivity.this));
	}
	
	 /** 设置照片墙网格的默认图片适配器 */
	  private void setupAdapter() {
	    PhotoWallState photoWallState = new PhotoWallState(this);
	    photoWallState.editMode = false;
	    Member member = UserSession.getMember();
	    // Gender 0 is used only for a known member whose gender is not "M". A missing member or
	    // "M" gives 1.
	    int gender = ((member != null) && !"M".equals(member.gender)) ? 0 : 1;
	    photoWallState.photoIds = DrawableIds.loadDrawableIds(PhotoWallActivity.this, gender);
	    
	    photoGrid.setAdapter(new PhotoGridAdapter(this, photoWallState));
	  }
	  
	/** 设置顶部动态信息栏 */
	private void setupPhotoWallActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.selector_do_more));
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle("");
			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.orange_gen)));

			LayoutInflater inflater = LayoutInflater.from(this);
			View container = inflater.inflate(R.layout.layout_photowall_actionbar, null);
			TextView titleView = ((TextView) container.findViewById(R.id.current_member_index));
			titleView.setText(buildTitleText());
			ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
			
			actionBar.setCustomView(container, layoutParams);

			View customView = actionBar.getCustomView();
			leftActionText = ((TextView) customView.findViewById(R.id.switchEditMode));
			rightActionText = ((TextView) customView.findViewById(R.id.cancelEditMode));
			
			// Only mode 1 gets edit controls, starting with the left action visible; removePhoto
			// later swaps the two.
			if (this.wallType == 1) {
				leftActionText.setVisibility(View.VISIBLE);
				rightActionText.setVisibility(View.GONE);
				leftActionText.setOnClickListener(new PhotoWallActionListener(this));
				rightActionText.setOnClickListener(new PhotoWallEditModeListener(this));
			} else {
				leftActionText.setVisibility(View.GONE);
				rightActionText.setVisibility(View.GONE);
			}

			actionBar.show();
		}
	}

	//通知界面发生照片更新
	private void notifyPhotosChanged() {
		// With no adapter: if the grid is null and there is no link, nothing is sent. A link
		// creates a fresh adapter and shows the grid. A grid without a link skips straight to the
		// notifications. An existing adapter is always replaced with one built from the current
		// link.
		if(photoAdapter == null) {
			if(photoGrid == null || pageMemberAvatarLink != null) {
				if(pageMemberAvatarLink == null) {
					return;
				}else{
					photoGrid = (GridView) findViewById(R.id.photo_grid);
					photoAdapter = new PhotoWallAdapter(this, pageMemberAvatarLink);
					photoGrid.setAdapter(photoAdapter);
					photoGrid.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				}
			}
		} else {
			photoAdapter = new PhotoWallAdapter(this, pageMemberAvatarLink);
			photoGrid.setAdapter(photoAdapter);
		}
		refreshHandler.sendMessage(Message.obtain());
		// 并进行广播更新
		sendBroadcast(new Intent(UserInformationSummaryFragment.photoActionIntent));
	}
	
	/**
	 *  选择照片后上传到文件服务器
	 * @param uri
	 */
	@Override
	public void onImageSelected(Uri uri) {
		super.onImageSelected(uri);
		if (isNetworkAvailable() == false) {
			return;
		}
		if (uri == null) {
			showMessageDialog("图片读取失败", "图片读取失败！建议重启手机后重试。");
			return;
		}
		
		
		// compressImage serves only as a readability check. The file actually uploaded comes from
		// compressForUpload.
		File imageFile = ImageUtils.compressImage(uri, this);
		if ((imageFile == null) || (imageFile.exists() == false)) {
			showMessageDialog("图片读取失败", "图片读取失败！建议重启手机后重试。");
			return;
		}
		
		// 开始网络请求，显示进度框
		MobclickAgent.onEvent(this, "UploadPhoto");
		showProgressDialog();
		Pair args[] = new Pair[0];
		File jpeg = ImageUtils.compressForUpload(uri, this);
		// 发送上传请求
		ApiRequestHelper.uploadTwoFiles(this, jpeg, null,
			R.string.url_upload_photo, args)
			.setCallback(new PhotosLoadCatchCallback(this));
	}
	
	/**
	 * 上传裁剪后的头像，网络连接出错时，弹窗提示
	 */
	@Override
	public void onImageCropped(Uri uri) {
		super.onImageCropped(uri);
		if (isNetworkAvailable() == false) {
			return;
		}
		if (uri == null) {
			showMessageDialog("图片读取失败", "图片读取失败！建议重启手机后重试。");
			return;
		}
		File imageFile = ImageUtils.compressImage(uri, this);
		if ((imageFile == null) || (imageFile.exists() == false)) {
			showMessageDialog("图片读取失败", "图片读取失败！建议重启手机后重试。");
			return;
		}
		
		// This follows the same flow as onImageSelected but logs a different event and hands the
		// reply to PhotosLoadCallback2.
		MobclickAgent.onEvent(this, "UploadAvatar");
		showProgressDialog();
		Pair args[] = new Pair[0];
		File jpeg = ImageUtils.compressForUpload(uri, this);
		ApiRequestHelper.uploadTwoFiles(this, jpeg, null,
			R.string.url_upload_photo, args)
			.setCallback(new PhotosLoadCallback2(this));		
		
	}
	/**
	 * 页面标题栏的文本
	 * 
	 * @return
	 */
	public String buildTitleText() {
		String titleText = null;
		// Mode 1 shows the count against 30, for example 5 links gives "共5/30张". Mode 2 shows only
		// the count. Mode 3 uses a fixed string, and any other mode returns null.
		switch (wallType) {
		case 1:
			if (pageMemberAvatarLink == null) {
				titleText = getString(R.string.morePhotosHint);
			} else {
				titleText = "共" + pageMemberAvatarLink.photoLinks.size() + "/30张";
			}
			break;
		case 2:
			if (pageMemberAvatarLink == null) {
				titleText = getString(R.string.viewOtherUserPhotos);
			} else {
				titleText = "共" + pageMemberAvatarLink.photoLinks.size() + "张";
			}
			break;
		case 3:
			titleText = getString(R.string.viewHongniangOrChangeCity);
			break;
		}
		return titleText;
	}
	public JsonObject buildRequestParams() {
		JsonObject params = null;
		// Mode 1 sends the session member's id and mode 2 sends viewedMemberId, both to the photos
		// URL. Mode 3 sends collection type 7 and the current page. Other modes return null and
		// leave requestUrl unchanged.
		switch (wallType) {
		case 1:// 我的照片
			params = new JsonObject();
			params.addProperty("memberId", Integer.valueOf(UserSession.getMember().memberId));
			requestUrl = getString(R.string.get_photos_uri);
			break;
		case 2: // 他的照片
			params = new JsonObject();
			params.addProperty("memberId", Integer.valueOf(viewedMemberId));
			requestUrl = getString(R.string.get_photos_uri);
			break;
		case 3: // 会员列表
			params = new JsonObject();
			params.addProperty("collectionType", Integer.valueOf(7));
			params.addProperty("pageNum", Integer.valueOf(pageNum));
			requestUrl = getString(R.string.viewed_member_uri);
			break;
		}
		return params;
	}
	
	// 只有在拍照 和  选择资源时才使用
	protected boolean isNetworkAvailable() {
		// On failure a dialog is shown before returning false, so callers only need to return.
		if (!ApiRequestHelper.isNetworkAvailable(this)) {
			showMessageDialog(null, getString(R.string.networkAnnouncement));
			return false;
		}else{
			return true;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_grid);
		wallType = getIntent().getIntExtra("TYPE", -1);
		// Members of level 0 in list mode get default images and no network request.
		if ((wallType == 3) && (MemberPermissions.getMemberLevel() == 0)) {
			// 会员等级为0时只显示默认图片
			initViews(false);
		} else {
			if ((wallType == 1)
				|| (wallType == 3)) {
				if (wallType == 1) {
					registerReceiver(photoUpdateReceiver, new IntentFilter(UserInformationSummaryFragment.photoActionIntent));
				}
				viewedMemberId = getIntent().getIntExtra("member.id", -1);
			} else if (wallType == 2) { // 查看他人详情，已有用户信息
				// Mode 2 requires a "member" parcelable in the intent; its id becomes
				// viewedMemberId.
				member = (Member) getIntent().getParcelableExtra("member");
				viewedMemberId = member.memberId;
			}
			initViews(true);
			requestPhotos();
		}
	}

	@Override
	public void onDestroy() {
		// 查看自己的照片时注册过广播，要进行注销
		if ((wallType == 1) && (photoUpdateReceiver != null)) {
			// This matches the registration in onCreate, which happens only for mode 1.
			unregisterReceiver(photoUpdateReceiver);
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// wallType is read again and the custom bar rebuilt each time the menu is prepared, so the
		// title reflects the current photo count.
		wallType = getIntent().getIntExtra("TYPE", -1);
		setupPhotoWallActionBar();
		return super.onPrepareOptionsMenu(menu);
	}
	

	/**
	 * Holds the row views for one grid cell.
	 */
	public class ViewHolder {
		public ImageView avatar;
		public TextView tv_lastonline_time;
		public ImageView iconFocuse;
		public ImageView ivDel;
	}

	/** 会员列表的一页数据 */
	public static class PageLastOnline {
		public List<MemberSummary> memberList;
		public boolean hasMore;
	}

	/** 会员的照片链接和缩略图链接 */
	public static class PageMemberAvatarLink {
		public List<String> photoThumbnailLinks;
		public List<String> photoLinks;
	}
}
