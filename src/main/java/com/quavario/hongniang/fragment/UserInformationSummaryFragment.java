/*
 * Shows a member's profile summary screen. It fetches updated user data from a service, draws it
 * into a pull-to-refresh layout, and uploads album photos and avatars picked through the inherited
 * image picker. Loading starts from onActivityCreated, onResume or a swipe refresh through
 * loadUserInfo, which posts the last update time with Ion and hands the reply to
 * SyncUserInfoCallback; offline, it draws the cached member from UserSession directly.
 * renderMember is the central drawing step: it reveals the root view hidden in onViewCreated,
 * fills texts, colours and verification icons, then wires click listeners and rebuilds the photo
 * wall. A broadcast receiver registered in onCreate and unregistered in onDestroy listens for the
 * photo action intent, and static helpers let outside classes reach some private methods.
 */
package com.quavario.hongniang.fragment;

import com.google.gson.JsonObject;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavario.hongniang.PhotoWallActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.WebviewActivity;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.quavario.hongniang.ui.UserPicShowingHorizantalScrollView;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.SyncUserInfoCallback;
import unnamed.PhotoDeletedCallback;
import unnamed.ReloadClickListener;
import unnamed.IdentifyClickListener;
import unnamed.TicketsClickListener;
import unnamed.SettingsClickListener;
import unnamed.SearchClickListener;
import unnamed.RechargeClickListener;
import unnamed.RechargeClickListener2;
import unnamed.PhotoViewClickListener2;
import unnamed.DatingListOneClickListener;
import unnamed.RechargeVipClickListener2;
import unnamed.DatingListTwoClickListener;
import unnamed.DatingListThreeClickListener;
import unnamed.UserInfoClickListener;
import unnamed.MagazineClickListener2;
import unnamed.SignatureClickListener;
import unnamed.UserInfoEditClickListener;
import unnamed.TouchConsumeListener;
import unnamed.ItemCallback;
import unnamed.PhotoSelectDialogListener;
import unnamed.AvatarUpdateCallback2;
import unnamed.PhotoUploadCallback;
import unnamed.AlbumUpdateReceiver;
import unnamed.BookmarkClickListener;
import unnamed.PlaceOrderClickListener;
import unnamed.WebviewClickListener;
import unnamed.ItemCallback2;
import unnamed.ImageLoader;
import unnamed.ImageUtils;
import unnamed.DateUtils2;
import unnamed.ApiRequestHelper;
import unnamed.MemberPermissions;
import unnamed.SwipeRefreshHelper;
import unnamed.UserSession;
import unnamed.BaseDialogActivity;
import unnamed.ImagePickerFragment;

public class UserInformationSummaryFragment extends ImagePickerFragment implements SwipeRefreshLayout.OnRefreshListener,ItemCallback2{
    /**
     * Action string the photo receiver is registered for in onCreate; a broadcast must use exactly
     * this action to reach the receiver.
     */
    public static String photoActionIntent = "com.hongniang.intent.action.picopration";
    public static String moneyChangeIntent = "com.hongniang.intent.acton.moneychange";

	private TextView photoCountView;
	/**
	 * Built with this fragment, registered on the activity in onCreate and unregistered in
	 * onDestroy; if it were set to null, onDestroy would skip the unregister call.
	 */
	public AlbumUpdateReceiver photoReceiver = new AlbumUpdateReceiver(this);				//照片更新广播接收者
	/**
	 * Set true only after a load was started while the network check passed, so onResume does not
	 * start a second load; a first attempt made offline leaves it false, and the next resume
	 * retries.
	 */
	public boolean dataLoaded = false;
	
	/**
	 * Assigned in onViewCreated; onRefresh and the end of renderMember call setRefreshing on it,
	 * so both rely on the view having been created first.
	 */
	private SwipeRefreshLayout mSwipeLayout = null;

	@Override
	public String getPageName() {
		return "User Detail Page";
	}

	/**
	 * Does nothing without a session user. Online, it posts the stored lastUpdateTime wrapped by
	 * Request.newInstance and lets SyncUserInfoCallback handle the parsed Response. Offline, it
	 * renders the cached member info at once, and an OutOfMemoryError while drawing is swallowed,
	 * which leaves the view as it was.
	 */
	private void loadUserInfo() {
		 if (UserSession.getUser() == null) {
		 return;
		 }

		 if (ApiRequestHelper.isNetworkAvailable(getActivity())) {
			 JsonObject params = new JsonObject();
			 params.addProperty("lastUpdateTime", UserSession.getUser().lastUpdateTime);
				Ion.with(getActivity()).load(getString(R.string.service_update_contract_url))
					.setJsonPojoBody(Request.newInstance(getActivity(), params))
					.as(Response.class)
					.setCallback(new SyncUserInfoCallback(UserInformationSummaryFragment.this));
			
		 }
		 else try {
			// Offline fallback: this draws the cached member info without contacting the service.
			renderMember(UserSession.getUser().info);
		} catch (OutOfMemoryError e) {
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);

		try {
			setupActionBar();
			((BaseDialogActivity) getActivity()).dismissProgressDialog();
			// The flag is set only when a load was actually started, so onResume can still load
			// later if the network was down here.
			if (checkNetworkAvailable()) {
				loadUserInfo();
				dataLoaded = true;
			}
		}
		catch(Exception e){
			// Any exception during setup or the first load ends in this dialog, which asks the
			// user to restart the app.
			showDialog("系统异常", "系统出现异常，请退出App重新打开。");
		}
	}
	
	/**
	 * Records an analytics event, then opens WebviewActivity with the clicked view's text as
	 * title, the share URL resource and the ToShareSocial flag; the view passed in must be a
	 * TextView, or the cast throws.
	 */
	private void openSharePage(View view) {
		 MobclickAgent.onEvent(getActivity(), "ShareToFriend");
	 	Intent intent = new Intent(getActivity(), WebviewActivity.class);
        intent.putExtra("title", ((TextView)view).getText().toString());
	 	intent.putExtra("url", getString(R.string.hongniang_share_url));
        intent.putExtra("ToShareSocial", true);
        startActivity(intent);
	 }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 101 refreshes the signature label from the session member whatever the
		// resultCode, and the call then still goes to super so the image picker can handle its own
		// request codes.
		if (requestCode == 101) {
			String signature = UserSession.getMember().signature;
			// isEmpty covers null and "", and the trimmed length check covers signatures made only
			// of spaces; both show the placeholder prompt.
			if (TextUtils.isEmpty(signature) || signature.trim().length() <= 0 ) {
                signature = "“填写你今天的心情，内心感触或爱情宣言。”";
			}
            // Found through the activity rather than this fragment's view.
            View vw=getActivity().findViewById(R.id.tv_signture);
            TextView vwTV = (TextView)vw;
            vwTV.setText(signature.trim());
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * For male members, replaces the backgrounds of eight verification icons with their male
     * variants; for others it leaves whatever the layout already set. Each lookup is cast to
     * ImageView.
     */
    private void updateVerifyIcons(View view, boolean isMale){
        View vw;
        vw = view.findViewById(R.id.iv_identity);
        if(isMale) ((ImageView)vw).setBackgroundResource(R.drawable.ic_male_identity);;
        vw = view.findViewById(R.id.iv_mobile);
        if(isMale) ((ImageView) vw).setBackgroundResource(R.drawable.ic_male_mobile);
        vw = view.findViewById(R.id.iv_wx);
        if(isMale) ((ImageView) vw).setBackgroundResource(R.drawable.ic_male_wechat);
        vw = view.findViewById(R.id.iv_english);
        if(isMale) ((ImageView) vw).setBackgroundResource(R.drawable.ic_male_english);
        vw = view.findViewById(R.id.iv_educat);
        if(isMale) ((ImageView) vw).setBackgroundResource(R.drawable.ic_male_educat);
        vw = view.findViewById(R.id.iv_salary);
        if(isMale) ((ImageView) vw).setBackgroundResource(R.drawable.ic_male_salary);
        vw = view.findViewById(R.id.iv_house);
        if(isMale) ((ImageView) vw).setBackgroundResource(R.drawable.ic_male_house);
        vw = view.findViewById(R.id.iv_car);
        if(isMale) ((ImageView) vw).setBackgroundResource(R.drawable.ic_male_car);

    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter filter = new IntentFilter(photoActionIntent);
		// Registered on the activity context; onDestroy must unregister on that same context, or
		// the receiver stays registered after the fragment is gone.
		getActivity().registerReceiver(photoReceiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		// On OutOfMemoryError, a warning is shown and null is returned; renderMember then returns
		// early because getView() is null.
		try {
			view = inflater.inflate(R.layout.fragment_user_summary, container, false);
		} catch (OutOfMemoryError e) {
			showLowMemoryWarning();
		}

		return view;
	}



	@Override
	public boolean onItemLongClick(Object item) {
		boolean result = false;
		if (item instanceof String) {
			new AlertDialog.Builder(getActivity())
					.setMessage("删除图片？")
					.setPositiveButton(R.string.ok,new PhotoSelectDialogListener(this, item)).setNegativeButton(R.string.cancel, null).show();
			result = true;
		}

		return result;
	}
	@Override
	public void onImageCropped(Uri imageUri) {
		super.onImageCropped(imageUri);

		if(!checkNetworkAvailable())
			return;

		if (imageUri == null)
			showDialog(getString(R.string.error), getString(R.string.image_load_fail));
		else {
			MobclickAgent.onEvent(getActivity(), "UploadPhoto");

			if (imageUri != null) {
				showLoading();
				ApiRequestHelper.uploadTwoFiles(getActivity(), ImageUtils.compressForUpload(imageUri, getActivity()), null, R.string.service_upload_album_url, new Pair[0]).setCallback(new PhotoUploadCallback(this));
			}
		}
	}

	@Override
	public void onImageReady(Uri imageUri) {
		super.onImageReady(imageUri);
		if(!checkNetworkAvailable())
			return;

		if (imageUri == null)
			showDialog("图片读取失败", "图片读取失败！建议重启手机后重试。");
		else {
			File file = ImageUtils.compressImage(imageUri, getActivity());
			if (file != null && file.exists()) {
				MobclickAgent.onEvent(getActivity(), "UploadAvatar");
				showLoading();
				ApiRequestHelper.uploadFile(getActivity(), file, R.string.service_upload_user_avatar_url).setCallback(new AvatarUpdateCallback2(this));
			} else {
				showDialog("图片读取失败", "图片读取失败！建议重启手机后重试。");
			}
		}
	}
	

	@Override
	public void onDestroy() {
		// Unregisters on the activity captured before super.onDestroy, which matches the context
		// used in onCreate.
		Context context = getActivity();
		if (photoReceiver != null)
			context.unregisterReceiver(photoReceiver);
		
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		if(checkNetworkAvailable()){
			mSwipeLayout.setRefreshing(true);
			showLoading();
			loadUserInfo();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Covers the case where onActivityCreated was offline: the first resume with network
		// access starts the load exactly once.
		if(checkNetworkAvailable() && !dataLoaded){
			loadUserInfo();
			dataLoaded = true;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Kept hidden until renderMember receives a non-null member.
		view.setVisibility(View.GONE);
		mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		SwipeRefreshHelper.setup(mSwipeLayout, this);
	}

	/**
	 * Hides the action bar unless the arguments contain "show action bar" set to true. When shown
	 * and the session user has info, it sets a back indicator, the nickname as title and a gender
	 * colour: "M" picks the male colour, and any other value picks the female one.
	 */
	private void setupActionBar() {
		ActionBar actionBar = ((BaseDialogActivity)getActivity()).getSupportActionBar();

		if (actionBar == null)
			return;

		Bundle args = getArguments();
		if (args == null || !args.getBoolean("show action bar", false)) {
			if (actionBar != null) {
				actionBar.hide();
			}
		} else {
			if (actionBar != null) {
				if(UserSession.getUser() != null && UserSession.getUser().info != null ) {
					actionBar.setDisplayShowTitleEnabled(true);
					actionBar.setDisplayShowCustomEnabled(false);
					actionBar.setDisplayHomeAsUpEnabled(true);
					actionBar.setHomeAsUpIndicator(R.drawable.ic_consume_back);

					boolean isMale = "M".equals(UserSession.getUser().info.gender);
					actionBar.setTitle(UserSession.getUser().info.nickName);
					actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(isMale ? R.color.MaleNormal : R.color.FemaleNormal)));
					setHasOptionsMenu(true);
				}
			}
		}
	}
	/**
	 * Posts the given link as the single photoLink property to the service_delete_photoalbum_url
	 * endpoint, with PhotoDeletedCallback handling the reply; offline it returns before showing
	 * the loading indicator.
	 */
	public void uploadPhotoLink(String photoLink){
        if(!checkNetworkAvailable())
            return;
        showLoading();
        JsonObject params = new JsonObject();
        params.addProperty("photoLink", photoLink);
        Ion.with(getActivity()).load(getString(R.string.service_delete_photoalbum_url))
                .setJsonPojoBody(Request.newInstance(getActivity(), params)).as(Response.class).setCallback(new PhotoDeletedCallback(this));
    }
	/**
	 * Attaches listener objects built with this fragment to fixed view ids; BookmarkClickListener
	 * and MagazineClickListener2 also receive the member being shown.
	 */
	protected void bindClickListeners(final Member model, View view) {
		view.findViewById(R.id.iv_avatar).setOnClickListener(new ReloadClickListener(this));
		view.findViewById(R.id.rl_advise).setOnClickListener(new IdentifyClickListener(this));
		view.findViewById(R.id.ll_seek).setOnClickListener(new TicketsClickListener(this));
		view.findViewById(R.id.ll_goodlook).setOnClickListener(new BookmarkClickListener(this, model));
		view.findViewById(R.id.rl_setting).setOnClickListener(new SettingsClickListener(this));
		view.findViewById(R.id.cl_seek).setOnClickListener(new SearchClickListener(this));
		View uv = view.findViewById(R.id.ll_invate);
		uv.setOnClickListener(new RechargeClickListener(this));
		view.findViewById(R.id.ll_vip).setOnClickListener(new RechargeClickListener2(this));
		uv.setOnClickListener(new PhotoViewClickListener2(this));
		view.findViewById(R.id.cl_dating_list_first).setOnClickListener(new DatingListOneClickListener(this));
		view.findViewById(R.id.cl_dating_list_second).setOnClickListener(new DatingListTwoClickListener(this));
		view.findViewById(R.id.cl_dating_list_third).setOnClickListener(new DatingListThreeClickListener(this));
		view.findViewById(R.id.cl_userinfo).setOnClickListener(new UserInfoClickListener(this));
		view.findViewById(R.id.hswv_bottom_magazine_view).setOnClickListener(new MagazineClickListener2(this,model));
	}

	/**
	 * Rebuilds the photo strip: builds the item list from the model, clears the container, and
	 * hands items plus an ItemCallback to the scroll view. The scroll view and count label are
	 * found through the activity, and the count comes from the session member rather than the
	 * model.
	 */
	public void renderPhotoWall(View view, Member model) {
		Member currentMember = UserSession.getMember();
		List<Object> photos = buildPhotoList(model);
		LinearLayout photoContainer = (LinearLayout) view.findViewById(R.id.ll_photos);
		// Clearing first keeps a re-render after a refresh from adding the thumbnails a second
		// time.
		if (photoContainer.getChildCount() > 0)
			photoContainer.removeAllViews();

		UserPicShowingHorizantalScrollView photoScrollView = (UserPicShowingHorizantalScrollView) getActivity().findViewById(R.id.hsv_photos);
		photoScrollView.setOnTouchListener(new TouchConsumeListener(this));
		photoScrollView.bindPhotos(UserSession.getMember(), this, photos, photoContainer, new ItemCallback(this));
		photoCountView = (TextView) getActivity().findViewById(R.id.tv_all_photo);
		if (currentMember != null)
			setPhotoCountText(currentMember == null ? "" : "" + currentMember.photoAlbumCount);
	}

	/**
	 * Puts an Integer drawable id first as an upload tile when there are no thumbnail links or
	 * photoAlbumCount is below the capacity resource, then adds each link as a String. For
	 * example, with a capacity of 8, a count of 5 and five links, the list is the tile plus five
	 * strings. onItemClick and onItemLongClick tell items apart by this Integer or String type.
	 */
	protected List<Object> buildPhotoList(Member model) {
		List<Object> result = new ArrayList<>();
		if (model.photoThumbnailLinks == null || model.photoAlbumCount < getResources().getInteger(R.integer.photo_album_capacity))
			result.add(R.drawable.icon_upload_photo);
		if (model.photoThumbnailLinks != null) {
			for (String s : model.photoThumbnailLinks)
				result.add(s);
		}

		return result;
	}
	@Override
	public void onItemClick(Object item) {
		// The Integer upload tile opens the image source chooser; any link opens PhotoWallActivity
		// for the session member's id with TYPE 1.
		if (item instanceof Integer) {
			showImageSourceChooser(true, false);
		}
		else {
			Intent intent = new Intent(getActivity(), PhotoWallActivity.class);
			intent.putExtra("member.id", UserSession.getMember().memberId);
	        intent.putExtra("TYPE", 1);
			startActivity(intent);
		}
	}

	/**
	 * Loads the avatar with the member's gender and the avatar size resource. Verify status 2
	 * shows the failure text, and 1 shows the success text; any other value leaves the label as it
	 * was.
	 */
	private void bindAvatarInfo(View view, final Member accountModel) {
		ImageView avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
		ImageLoader.plainLoader.loadUrl(accountModel.avatarLink, avatarView, accountModel.gender, R.dimen.avatar_size, getActivity());
		final TextView veriftyStatusView = (TextView) view.findViewById(R.id.tv_verify_status);
		if(accountModel.avatarVerifyStatus == 2) {
			veriftyStatusView.setVisibility(View.VISIBLE);
			veriftyStatusView.setText(getString(R.string.verify_fail));
		}
		if(accountModel.avatarVerifyStatus == 1) {
			veriftyStatusView.setVisibility(View.VISIBLE);
			veriftyStatusView.setText(getString(R.string.verify_success));
		}
	}


	/**
	 * count must be a decimal integer string, or Integer.valueOf throws NumberFormatException;
	 * negative values display as 0. For example, "-1" shows (0) and "7" shows (7) in the
	 * three-line label.
	 */
	private void setPhotoCountText(String count){
		if (photoCountView == null)
			photoCountView = (TextView) getActivity().findViewById(R.id.tv_all_photo);
		String displayCount = "0";
		// The parsed value is used only for the sign check; the original string is what gets
		// displayed.
		int countInt = Integer.valueOf(count).intValue();
		if(countInt>=0) displayCount = count;
		photoCountView.setText("全部\n照片\n(" + displayCount+")");
	}

	

	/**
	 * Static wrappers that let outside classes holding a fragment reference call its private
	 * methods.
	 */
	public static void handleShare(UserInformationSummaryFragment fragment, View view) {
		fragment.openSharePage(view);
	}

	public static void bindAvatarInfoFor(UserInformationSummaryFragment framgent, View view, final Member accountModel) {
		framgent.bindAvatarInfo(view, accountModel);
	}

	public static void updatePhotoCountFor(UserInformationSummaryFragment fragment, String count){
		fragment.setPhotoCountText(count);
	}

	/**
	 * Returns while the fragment is detached or has no view. Otherwise, it dismisses loading and
	 * hides the content for a null member; for a real member it draws every section and then wires
	 * listeners and the photo wall.
	 */
	public void renderMember(Member accountModel) {
		View contentView = getView();
		if (!isAdded() || contentView == null)
			return;

		dismissLoading();
		if (accountModel == null)
			contentView.setVisibility(View.GONE);
		else {
			final boolean isMale = "M".equals(accountModel.gender);
			contentView.setVisibility(View.VISIBLE);
			int accentColorId = (isMale ? R.color.MaleNormal : R.color.FemaleNormal);

			contentView.findViewById(R.id.tv_title).setBackgroundColor(getResources().getColor(accentColorId));
			bindAvatarInfo(contentView, accountModel);

			TextView nicknameView = (TextView) contentView.findViewById(R.id.tv_nick_name);
			nicknameView.setText(accountModel.nickName);

			// Role flag 1 shows the VIP badge and a day count computed from the session member's
			// vipExpireTime; if parsing fails, 0 days are shown. Any other flag shows the join-VIP
			// prompt.
			if(MemberPermissions.getAccRoleFlag() == 1){
				contentView.findViewById(R.id.iv_vip_sign).setVisibility(View.VISIBLE);
				String vipExpireTimeStr = UserSession.getMember().vipExpireTime;
				if (vipExpireTimeStr != null) {
					int diffDay = 0;
					try {
						diffDay = DateUtils2.daysSince(DateUtils2.parseIsoTimestamp(vipExpireTimeStr));
					} catch (Exception e) { /* ignore errors */
					}
					((TextView) (contentView.findViewById(R.id.tv_vip_expired_days))).setText(String.format("还有%d天", diffDay));
				}
			}else ((TextView) (contentView.findViewById(R.id.tv_vip_expired_days))).setText("点击成为VIP会员");

			// The gender icon follows the session member, not accountModel, and only "F" gets the
			// female icon.
			if(UserSession.getMember().gender.equals("F"))((ImageView) contentView.findViewById(R.id.iv_gender)).setBackgroundResource(R.drawable.ic_female);
			else ((ImageView) contentView.findViewById(R.id.iv_gender)).setBackgroundResource(R.drawable.ic_male);

			contentView.findViewById(R.id.rl_seek_info).setOnClickListener(new RechargeVipClickListener2(this));

			if(UserSession.getMember() != null){
				// A null signature gets empty text with a hint; otherwise the trimmed signature is
				// shown.
				if(UserSession.getMember().signature == null) {
					((TextView)contentView.findViewById(R.id.tv_signture)).setText("");
					((TextView)contentView.findViewById(R.id.tv_signture)).setHint(getString(R.string.individual_signature));
				}
				else ((TextView)contentView.findViewById(R.id.tv_signture)).setText(UserSession.getMember().signature.trim());
			}
			contentView.findViewById(R.id.tv_signture).setOnClickListener(new SignatureClickListener(this));
			if(UserSession.getMember() != null){
				// At 100 percent complete the hint bar is hidden; otherwise it shows the
				// remainder, so 70 gives "30%未完成", with a gender-coloured background.
				if(UserSession.getUser().calculatePercentage()==100){
					contentView.findViewById(R.id.ll_progerss).setVisibility(View.GONE);
				}else{
					contentView.findViewById(R.id.ll_progerss).setOnClickListener(new UserInfoEditClickListener(this));
					contentView.findViewById(R.id.ll_progerss).setVisibility(View.VISIBLE);
					((TextView)contentView.findViewById(R.id.tv_info)).setText("个人资料有"+String.valueOf(100-UserSession.getUser().calculatePercentage()) + "%" + "未完成");
					if (isMale) contentView.findViewById(R.id.ll_progerss).setBackgroundResource(R.color.male_person_info_hint);
					else contentView.findViewById(R.id.ll_progerss).setBackgroundResource(R.color.female_person_info_hint);
				}
			}

			// With unevaluated dates, the label shows the count in an HTML font tag; at zero, the
			// label keeps its layout text.
			if(accountModel.unevaluatedDatingNumber > 0){
				TextView tv = ((TextView)contentView.findViewById(R.id.tv_dating_list_first));
				tv.setText(Html.fromHtml("我参与过的约会  (<font color=\"#ff4500\">" + accountModel.unevaluatedDatingNumber + "个未评价</font>)"),TextView.BufferType.SPANNABLE);
			}
			((TextView)(contentView.findViewById(R.id.tv_serial_num))).setText(accountModel.serialNum);
			contentView.findViewById(R.id.rl_optimius).setOnClickListener(new BookmarkClickListener(this, accountModel));
			contentView.findViewById(R.id.rl_optimia).setOnClickListener(new BookmarkClickListener(this, accountModel));
			contentView.findViewById(R.id.ll_card_corverage).setOnClickListener(new WebviewClickListener(this,null));
			contentView.findViewById(R.id.ll_ad).setOnClickListener(new WebviewClickListener(this,null));
			contentView.findViewById(R.id.tv_order).setOnClickListener(new PlaceOrderClickListener(this, null));
			((TextView) (contentView.findViewById(R.id.tv_optimia))).setText("" + accountModel.beStarredCount);
			((TextView) (contentView.findViewById(R.id.tv_optimius))).setText("" + accountModel.beLikedCount);

			final TextView wealthView = (TextView) contentView.findViewById(R.id.tv_wealth);
			// Wealth is truncated to int, and values of zero or below turn the text pink.
			int wealth = (int) accountModel.wealthValue;
			wealthView.setText("" + wealth);
			if(wealth <= 0) wealthView.setTextColor(getResources().getColor(R.color.pink));

			final TextView valueView = (TextView) (contentView.findViewById(R.id.tv_value));
			int value = (int) accountModel.creditValue;
			valueView.setText("" + value);
            final TextView titleView = (TextView) (contentView.findViewById(R.id.tv_value_text));
            final TextView valueViewnum = (TextView) (contentView.findViewById(R.id.tv_value));
            valueViewnum.setText("" + value);
            // creditValue is cast to int before these checks, so 4.8 becomes 4 and falls in the
            // middle band; below 3 is the lowest band, and 5 or more is the normal one.
            if(value < 3){
                titleView.setTextColor(getResources().getColor(R.color.credit_low));
                valueViewnum.setTextColor(getResources().getColor(R.color.credit_low));
                titleView.setText("信用过低");
            }else if(value >= 3 && value < 5){
                titleView.setTextColor(getResources().getColor(R.color.orangey_brown));
                valueViewnum.setTextColor(getResources().getColor(R.color.orangey_brown));
                titleView.setText("信用不高");
            }else{
                titleView.setTextColor(getResources().getColor(R.color.grey_400s));
                valueViewnum.setTextColor(getResources().getColor(R.color.darkish_red));
                titleView.setText("信用值");
            }
			ImageView viewId = (ImageView) (contentView.findViewById(R.id.iv_id));
			// Only status 3 gets the coloured identity icon; every other status shows the gray
			// one.
			if(accountModel.idVerifyStatus==3){
				viewId.setBackgroundResource(R.drawable.ic_head_identity);
			}else{
				viewId.setBackgroundResource(R.drawable.ic_head_identity_gray);
			}
			viewId = (ImageView) (contentView.findViewById(R.id.iv_education));
			if(accountModel.qualificationVerifyStatus==3){
				viewId.setBackgroundResource(R.drawable.ic_head_educat);
			}else{
				viewId.setBackgroundResource(R.drawable.ic_head_educat_gray);
			}
			viewId = (ImageView) (contentView.findViewById(R.id.iv_sale));
			// The house icon appears only for apartmentCondition 2 or 3 and is hidden otherwise;
			// the car icon likewise needs carCondition 1.
			if(accountModel.apartmentCondition==2 || accountModel.apartmentCondition==3) {
				if(accountModel.apartmentVerifyStatus==3){
					viewId.setBackgroundResource(R.drawable.ic_head_house);
				}else{
					viewId.setBackgroundResource(R.drawable.ic_head_house_gray);
				}
			}else{
				viewId.setVisibility(View.GONE);
			}
			viewId = (ImageView) (contentView.findViewById(R.id.iv_head_car));
			if(accountModel.carCondition==1) {
				if(accountModel.carVerifyStatus==3){
					viewId.setBackgroundResource(R.drawable.ic_head_car);
				}else{
					viewId.setBackgroundResource(R.drawable.ic_head_car_gray);
				}
			}else{
				viewId.setVisibility(View.GONE);
			}

			View magazineView = contentView.findViewById(R.id.hswv_bottom_magazine_view);
			// A positive magazineId shows the magazine row and its divider with the issue number
			// as "第N期"; otherwise both are hidden.
			if(accountModel != null && accountModel.magazineId >0 ){
				magazineView.setVisibility(View.VISIBLE);
				contentView.findViewById(R.id.magazine_line).setVisibility(View.VISIBLE);
				TextView magazine = (TextView) (contentView.findViewById(R.id.tv_magazine));
				magazine.setText("第" + accountModel.magazineIssueNum + "期");
			}else{
				magazineView.setVisibility(View.GONE);
				contentView.findViewById(R.id.magazine_line).setVisibility(View.GONE);
			}
            // Listeners and the photo wall are bound last, after all text is filled, and the
            // spinner is stopped only once everything is drawn.
            updateVerifyIcons(contentView,isMale);

		    bindClickListeners(accountModel,contentView);
		    renderPhotoWall(contentView, accountModel);

		    mSwipeLayout.setRefreshing(false);
		}
	}

	/**
	 * Static nested holder of two public String arrays of photo links.
	 */
	public static class Photos {
		public String[] photoLinks;
		public String[] photoThumbnailLinks;
	}
}
