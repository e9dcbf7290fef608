/*
 * Runs an application screen in one of two modes: an event sign-up when the intent carries a
 * non-zero "event.id", or a member application otherwise, with "application.type" choosing the
 * member kind. onCreate picks the mode and, in event mode, may stop at a verification dialog
 * before any layout is set. It then fills the detail views from the member, the event or the
 * cached online thresholds. The menu's OK action runs submitApplication, which checks the phone
 * and the requirements and then shows a confirm dialog or sends at once. sendApplication posts the
 * JSON request through Ion, and onResponse marks the result OK.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavario.hongniang.model.Event;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

import unnamed.PaymentPopup;
import unnamed.DateUtils2;
import unnamed.ResponseCallback2;
import unnamed.MemberPermissions;
import unnamed.PrefsCache;
import unnamed.TextHelper;
import unnamed.UserSession;
import unnamed.BaseDialogActivity;
import unnamed.CancelFinishListener;
import unnamed.BuyTicketListener;
import unnamed.IgnoreClickListener;
import unnamed.PlaceActionListener;
import unnamed.EmptyClickListener;
import unnamed.PlaceActionCancelListener;
import unnamed.NoOpClickListener4;
import unnamed.ResponseCallback3;
import unnamed.ConfirmExitClickListener;
import unnamed.DismissExitCancelListener;
import unnamed.CloseDialogClickListener;
import unnamed.CloseDialogCancelListener;
import unnamed.LeaveClickListener;
import unnamed.LeaveCancelListener;
import unnamed.ExitClickListener;
import unnamed.OpenWebviewListener;
import unnamed.PayResultReceiver;

public class EventApplicationActivity extends BaseDialogActivity implements ResponseCallback2 {

	/**
	 * True when the intent's "event.id" is non-zero; sendApplication uses it to choose the URL and
	 * fields.
	 */
	private boolean eventMode;
	/**
	 * Computed once in onCreate from the member's age and the event's age bounds;
	 * submitApplication refuses when it is false.
	 */
	private boolean ageMatched;
	private Event event;
	/**
	 * Built lazily in onActivityResult when a voucher comes back and no dialog exists yet.
	 */
	private PaymentPopup voucherDialog;

	/**
	 * Static accessors give code that holds only the activity reference access to these private
	 * fields.
	 */
	public static String getExtraInfo(EventApplicationActivity activity) {
		return activity.extraInfo;
	}

	public static PaymentPopup setVoucherDialog(EventApplicationActivity activity, PaymentPopup open) {
		activity.voucherDialog = open;
		return open;
	}

	public static Event getEvent(EventApplicationActivity activity) {
		return activity.event;
	}

	/**
	 * Read from the "application.type" extra, defaulting to -1; 0 selects the magazine thresholds,
	 * any other non-negative value the recommend ones, and a negative value sends without a
	 * threshold check.
	 */
	private int applicationType;
	private EditText extraInfoEdit;
	private TextView extraInfoLabel;

	private View extraInfoLayout;

	/**
	 * Requires event to be non-null and the layout to be set; the extra-info views must be looked
	 * up before updateExtraInfoVisibility dereferences them.
	 */
	private void showEventDetails(Member member, boolean support) {
		View layout = findViewById(R.id.event_details);
		layout.setVisibility(View.VISIBLE);

		extraInfoEdit = (EditText) findViewById(R.id.extra_info);
		extraInfoLayout = findViewById(R.id.extra_info_layout);
		extraInfoLabel = (TextView) findViewById(R.id.extra_info_label);
		updateExtraInfoVisibility();

		((TextView) layout.findViewById(R.id.event_title)).setText(event.eventTitle);
		((TextView) layout.findViewById(R.id.event_time)).setText(DateUtils2.formatTimeRangeOf(
				event.startTime, event.duration));
		
		((TextView) findViewById(R.id.event_wealth)).setText(event.wealthValue + "");
		((TextView) findViewById(R.id.event_credit)).setText(event.creditValue + "");
		
		// Member figures are cast to int for display, so 12.7 wealth shows as 12.
		if (member != null) {
			((TextView) findViewById(R.id.your_wealth)).setText((int)member.wealthValue + "");
			((TextView) findViewById(R.id.your_credit)).setText((int)member.creditValue + "");
			((TextView) findViewById(R.id.id_verification))
					.setText(member.idVerifyStatus == 3 ? "已认证" : "未认证" + "");
		}

		// support is true for paid events (price > 0); only then are the age-limit row and the
		// seat price shown.
		if (support) {
			findViewById(R.id.text_used_wealth_value).setVisibility(View.VISIBLE);
			findViewById(R.id.event_usedwealth).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.event_usedwealth)).setText(getAgeLimitText() + "");
			findViewById(R.id.text_event_price).setVisibility(View.VISIBLE);
			findViewById(R.id.event_seat_price).setVisibility(View.VISIBLE);
			findViewById(R.id.line_event_price).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.event_seat_price)).setText(event.price + "元");
		} else {
			findViewById(R.id.text_used_wealth_value).setVisibility(View.GONE);
			findViewById(R.id.event_usedwealth).setVisibility(View.GONE);
		}
		if (event.requireQualification) {
			findViewById(R.id.Text_Qualification).setVisibility(View.VISIBLE);
			findViewById(R.id.myQualification).setVisibility(View.VISIBLE);
			TextView qualificationNum = (TextView) findViewById(R.id.qualification);
			qualificationNum.setVisibility(View.VISIBLE);
			if (member != null)
				qualificationNum.setText(member.qualificationVerifyStatus == 3 ? "已认证" : "未认证");
		} else {
			findViewById(R.id.Text_Qualification).setVisibility(View.GONE);
			findViewById(R.id.myQualification).setVisibility(View.GONE);
			findViewById(R.id.qualification).setVisibility(View.GONE);
		}
		showApplyTips(
				"1. 关闭报名之前可以自行取消报名，财富值将全部返还",
				"2. 如最终未获得门票，财富值也将返还",
				"3. 获得门票之后，财富值将不予返还",
				"4. 付费活动在门票支付成功后自动占用名额并发放门票，不支持退款请求",
				"5. 资料填写约完整越有机会获得门票哦！");
	}

	/**
	 * tip1 and tip2 keep their layout text when null, while a null tip3 to tip5 hides that view;
	 * the recommend path passes two nulls, so tips 4 and 5 disappear.
	 */
	private void showApplyTips(String tip1, String tip2, String tip3, String tip4, String tip5) {
		TextView tipView1 = (TextView) findViewById(R.id.tip1);
		if (tip1 != null)
			tipView1.setText(tip1);
		TextView tipView2 = (TextView) findViewById(R.id.tip2);
		if (tip2 != null)
			tipView2.setText(tip2);
		TextView tipView3 = (TextView) findViewById(R.id.tip3);
		if (tip3 != null)
			tipView3.setText(tip3);
		else
			tipView3.setVisibility(View.GONE);
		TextView tipView4 = (TextView) findViewById(R.id.tip4);
		if (tip4 != null)
			tipView4.setText(tip4);
		else
			tipView4.setVisibility(View.GONE);
		TextView tipView5 = (TextView) findViewById(R.id.tip5);
		if (tip5 != null)
			tipView5.setText(tip5);
		else
			tipView5.setVisibility(View.GONE);

	}

	public PayResultReceiver broadcastReceiver;
	private String extraInfo;
	private View rootView;

	/**
	 * These four thresholds stay 0 unless loadAppliedValues parses them, and a 0 threshold lets
	 * every member pass that check.
	 */
	int magazineWealth = 0;
	int magazineCredit = 0; 
	int recommendWealth = 0;
	int recommendCredit = 0;
	
	/**
	 * Stored in this activity's own preferences under "applyPhone", which getSavedPhone reads back
	 * as the fallback.
	 */
	private void saveApplyPhone(String phone) {
		getPreferences(MODE_PRIVATE).edit().putString("applyPhone", phone).apply();
	}

	private TextView phoneView;

	public static PaymentPopup getVoucherDialog(EventApplicationActivity activity) {
		return activity.voucherDialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_event_application, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The OK menu item is the only entry point to submitApplication.
		if (id == R.id.action_ok_event_application1) {
			submitApplication();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void setupHelpButton() {
		findViewById(R.id.help_event_apply).setVisibility(View.VISIBLE);
		findViewById(R.id.help_event_apply).setOnClickListener(new OpenWebviewListener(this));
	}

	public static View getRootView(EventApplicationActivity activity) {
		return activity.rootView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// data is dereferenced without a null check, so a RESULT_OK return is expected to carry an
		// intent.
		if (requestCode == 12345 && resultCode == RESULT_OK) { // 使用代金券返回
			// get voucherId
			int voucherId = data.getIntExtra("VOUCHER_ID", 0);
			float voucherValue = data.getFloatExtra("VOUCHER_VALUE", 0); // 返回VOUCHER的原值
			// A voucherId of 0, which is also the default when the extra is missing, leaves the
			// price unchanged.
			if (voucherId != 0) { // 更新门票金额
				// Either branch ends in applyVoucher; creating the popup first supplies it with
				// the event, the price and the current extraInfo.
				if (voucherDialog == null) {
					voucherDialog = new PaymentPopup(event, this, "购买活动门票", event.price, extraInfo);
					voucherDialog.applyVoucher(voucherId, voucherValue);
				} else {
					voucherDialog.applyVoucher(voucherId, voucherValue);
				}
			}
		}
	}

	public static boolean isEventMode(EventApplicationActivity activity) {
		return activity.eventMode;
	}

	/**
	 * Zero means an open bound. For example, 25/0 gives "25岁以上", 25/35 gives "25-35岁", and 0/35
	 * yields the fixed 18-and-over text instead of an upper limit.
	 */
	private String getAgeLimitText() {
		if (event.ageStart == 0 && event.ageEnd == 0) {
			return "无年龄限制";
		} else {
			if (event.ageEnd == 0) {
				return event.ageStart + "岁以上";
			} else if (event.ageStart == 0) {
				return "18岁以上";
			} else {
				return event.ageStart + "-" + event.ageEnd + "岁";
			}
		}
	}

	private void updateExtraInfoVisibility() {
		if (event.extraInfoRequired) {
			extraInfoEdit.setVisibility(View.VISIBLE);
			extraInfoLayout.setVisibility(View.VISIBLE);
			extraInfoLabel.setVisibility(View.VISIBLE);
			extraInfoEdit.setHint(event.extraInfoPlaceholder);
		} else {
			extraInfoEdit.setVisibility(View.GONE);
			extraInfoLayout.setVisibility(View.GONE);
			extraInfoLabel.setVisibility(View.GONE);
		}
	}

	/**
	 * The values are parsed in order inside one try block, so the first missing or non-numeric
	 * value stops the rest. For example, a bad credit string leaves magazineWealth set while the
	 * other three stay at their previous values.
	 */
	private void loadAppliedValues() {
		String mWealth = PrefsCache.getOnlineParam(this, "BGHN_MAGAZINEAPP_WEALTH");
		String mCredit = PrefsCache.getOnlineParam(this, "BGHN_MAGAZINEAPP_CREDIT");
		String rWealth = PrefsCache.getOnlineParam(this, "BGHN_HOMERECOMMENDEDAPP_WEALTH");
		String rCredit = PrefsCache.getOnlineParam(this, "BGHN_HOMERECOMMENDEDAPP_CREDIT");

		try {
			this.magazineWealth = Integer.parseInt(mWealth);
			this.magazineCredit = Integer.parseInt(mCredit);
			this.recommendWealth = Integer.parseInt(rWealth);
			this.recommendCredit = Integer.parseInt(rCredit);
		} catch (Exception e) {
		}
	}

	/**
	 * The checks run in a fixed order and the first failure shows a dialog and stops. phoneView is
	 * assumed set, which happens only when onCreate reached the end with a member.
	 */
	private void submitApplication() {
		String phoneNumber = phoneView.getText().toString().trim();
		float wealthValue = UserSession.getMember().wealthValue;
		float creditValue = UserSession.getMember().creditValue;
		if (!MemberPermissions.isValidMobile(phoneNumber)) {
			new AlertDialog.Builder(this).setMessage("联系电话不符合格式")
					.setPositiveButton(R.string.btn_ok, null).show();
		} else if (event != null) {
			// extraInfo is updated only when the event requires it; otherwise it keeps its earlier
			// value and is still sent with the request.
			if (event.extraInfoRequired) {
				extraInfo = extraInfoEdit.getText().toString().trim();
			}
			if (event.extraInfoRequired
					&& TextHelper.isEmpty(extraInfoEdit.getText().toString().trim())) {
				showMessageDialog("请填写附件信息", "附件信息不能为空！");
			} else if (wealthValue < event.wealthValue) { 
				showMessageDialog(getString(R.string.wealth_too_less),
						String.format(getString(R.string.wealth_too_less_text), event.wealthValue));
			} else if (creditValue < event.creditValue) { 
				showMessageDialog(getString(R.string.credit_too_less),
						String.format(getString(R.string.credit_too_less_text), (int) event.creditValue));
				
			} else if (ageMatched == false) {  
				// 如果发现非有效活动的活动年龄范围，则告诉报名用户年龄不符合要求
				showMessageDialog(getString(R.string.age_not_match), getString(R.string.age_not_match_text));
				
			} else if (event.price > 0) {
				new AlertDialog.Builder(this).setTitle(getString(R.string.pay))
						.setMessage(String.format(getString(R.string.pay_text), event.price)+"并支付"+event.wealthValue+"个财富值。")
						.setNegativeButton(R.string.btn_cancel, new IgnoreClickListener(this))
						.setPositiveButton(R.string.btn_ok, new BuyTicketListener(this))
						.create().show();
				
			} else if (event.price <= 0) {
				
				new AlertDialog.Builder(this).setTitle(getString(R.string.sign_event))
						.setMessage(String.format(getString(R.string.sign_event_text), event.wealthValue))
						.setNegativeButton(R.string.btn_cancel, new EmptyClickListener(this))
						.setPositiveButton(R.string.btn_ok, new PlaceActionListener(this, phoneNumber))
						.create().show();
			}
		} else {
			// A null event routes here even in event mode, where only applicationType decides
			// whether a threshold check runs.
			if (applicationType >= 0) {
				int needWealth;
				// Type 0 uses the magazine thresholds and any other non-negative type the
				// recommend ones; needWealth is the wealth figure shown in the confirm text.
				if (applicationType == 0) { 
					// need magazine user
					if (wealthValue < magazineWealth) {
						showMessageDialog("财富值不足", String.format("申请明星会员需要%d个财富值，你的财富值不足无法报名",
								magazineWealth));
						return;
					}
					if (creditValue < magazineCredit) {
						showMessageDialog("信用值不足", String.format("申请明星会员需要拥有最低%d信用值，你的信用值不足无法报名",
								magazineCredit));
						return;
					}
					needWealth = magazineWealth;
				} else { // need recommend user
					if (wealthValue < recommendWealth) {
						showMessageDialog("财富值不足", String.format("申请推荐会员需要%d个财富值，你的财富值不足无法报名",
								recommendWealth));
						return;
					}
					if (creditValue < recommendCredit) {
						showMessageDialog("信用值不足", String.format("申请推荐会员需要拥有最低%d信用值，你的信用值不足无法报名",
								recommendCredit));
						return;
					}
					needWealth = recommendWealth;
				}
				new AlertDialog.Builder(this).setTitle(getString(R.string.prompt))
						.setMessage(String.format(getString(R.string.wealth_apply_text), needWealth))
						.setNegativeButton(R.string.btn_cancel, new NoOpClickListener4(this))
						.setPositiveButton(R.string.btn_ok, new PlaceActionCancelListener(this, phoneNumber))
						.show();
			} else {
				// A negative type skips both the threshold checks and the confirm dialog.
				sendApplication(phoneNumber);
			}
		}
	}

	/**
	 * Prefers the signed-in user's non-empty mobileNum and otherwise falls back to the last saved
	 * apply phone, which is null if none was stored.
	 */
	private String getSavedPhone() {
		return UserSession.getUser() == null ||
				TextUtils.isEmpty(UserSession.getUser().mobileNum) ? getPreferences(MODE_PRIVATE)
				.getString("applyPhone", null) : UserSession.getUser().mobileNum;
	}

	
	@Override
	public void onResponse(Response response) {
		// Any response marks RESULT_OK for the caller; the response content is not inspected here.
		setResult(RESULT_OK);
	}

	public void sendApplication(String number) {
		// The number is stored before the request, so it is kept even if the send fails.
		saveApplyPhone(number);
		int url = eventMode ? R.string.place_event : R.string.place_member;
		JsonObject params = new JsonObject();
		if (eventMode) {
			// The event id is read again from the intent rather than from the parcelled event.
			params.addProperty("eventId", getIntent().getIntExtra("event.id", 0));
			params.addProperty("extraInfo", extraInfo); 
		} else {
			// type is omitted for a negative applicationType, so the request then has only the
			// mobile number.
			if (applicationType >= 0) {
				params.addProperty("type", applicationType);
			}
		}
		params.addProperty("mobileNum", number);

		// The progress dialog is shown before the request, and ResponseCallback3 receives this
		// activity for the result.
		showProgressDialog();
		Ion.with(this).load(getString(url))
				.setJsonPojoBody(Request.newInstance(this, params))
				.as(Response.class).setCallback(new ResponseCallback3(this));
	}

	@Override
	protected String getPageName() {
		return eventMode ? "Event Application" : "Magazine Application";
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) { 
		// Both extras are read before super.onCreate so the mode is known from the start; days is
		// used only in the recommend tips text.
		eventMode = getIntent().getIntExtra("event.id", 0) != 0;
		applicationType = getIntent().getIntExtra("application.type", -1); 
		String days = PrefsCache.getOnlineParam(this, getString(R.string.BGHN_DAYS_TO_DISCONNECT));
		super.onCreate(savedInstanceState);
		if (eventMode) { // 进入活动报名流程
			// Avatar statuses 3 and 1 pass; any other shows a dialog and returns before
			// setContentView, so no view field is initialized.
			if (UserSession.getMember().avatarVerifyStatus != 3 &&
					UserSession.getMember().avatarVerifyStatus != 1) {
				new AlertDialog.Builder(this).setTitle(getString(R.string.authentication_head_photo))
						.setMessage(getString(R.string.upload_head_photo))
						.setPositiveButton(R.string.btn_ok, new ConfirmExitClickListener(this))
						.setOnCancelListener(new CancelFinishListener(this))
						.show();
				return;
			} else { // 检查实名验证
				// Id verify codes 1, 2 and 3 each end setup with their own dialog; any other code
				// falls through to the normal layout.
				if (MemberPermissions.getIdVerifyCode() == 1) {
					new AlertDialog.Builder(this).setTitle(getString(R.string.attention))
							.setMessage(getString(R.string.apply_event))
							.setPositiveButton(R.string.btn_ok, new CloseDialogClickListener(this))
							.setOnCancelListener(new DismissExitCancelListener(this))
							.show();
					return;
				} else if (MemberPermissions.getIdVerifyCode() == 2) {
					new AlertDialog.Builder(this).setTitle(getString(R.string.attention))
							.setMessage(getString(R.string.wait_for_verification))
							.setPositiveButton(R.string.btn_ok, new LeaveClickListener(this))
							.setOnCancelListener(new CloseDialogCancelListener(this))
							.show();
					return;
				} else if (MemberPermissions.getIdVerifyCode() == 3) {
					new AlertDialog.Builder(this).setTitle(getString(R.string.attention))
							.setMessage(getString(R.string.authentication_no_pass))
							.setPositiveButton(R.string.btn_ok, new ExitClickListener(this))
							.setOnCancelListener(new LeaveCancelListener(this))
							.show();
					return;
				}
			}
		}
		
		setContentView(R.layout.activity_event_application);
		
		rootView = findViewById(R.id.root_event_activity);
		setupHelpButton(); 
		// 设置帮助页面按钮

		Member you = UserSession.getMember();
		// With no member, the layout is set but no details are filled and phoneView stays null.
		if (you != null) {
			if (eventMode) { // 活动报名估计流程
				event = (Event) getIntent().getParcelableExtra("event");
				if (event != null) {
					findViewById(R.id.layout_event_description).setVisibility(View.VISIBLE);
					findViewById(R.id.apply_info_layout).setVisibility(View.GONE);
					// A mismatch needs the age to fall below ageStart or above a non-zero ageEnd,
					// while at least one bound is non-zero. For example, age 40 with 25-35 gives
					// false, and any age with 0/0 gives true.
					ageMatched = (you.age < event.ageStart || (event.ageEnd != 0 && you.age > event.ageEnd))
							&& (event.ageEnd != 0 || event.ageStart != 0) ? false : true;
					// 检查活动的年龄是否与用户实名认证的年龄匹配
					showEventDetails(you, event.price > 0); // 显示活动收费的详情
				}
			} else { // 杂志会员报名流程
				findViewById(R.id.layout_event_description).setVisibility(View.GONE);
				String type = getIntent().getStringExtra("title"); // 获得申请人员标题，例如明星会员
				this.getSupportActionBar().setTitle(type);
				findViewById(R.id.apply_info_layout).setVisibility(View.VISIBLE);

				// A negative type hides the terms section and loads no thresholds.
				if (applicationType < 0) { // 隐藏公共部分申请条款
					findViewById(R.id.apply_bottom_layout).setVisibility(View.GONE);
				} else { // 加载申请条款的文字内容
					// The thresholds must be loaded before tempWealth and tempCredit copy them for
					// display.
					loadAppliedValues();
					findViewById(R.id.text_used_wealth_value).setVisibility(View.GONE);
					findViewById(R.id.event_usedwealth).setVisibility(View.GONE);
					
					int tempWealth;
					int tempCredit;
					if (applicationType == 0) { // 申请明星会员
						tempWealth = magazineWealth;
						tempCredit = magazineCredit;
						showApplyTips("1.个人资料填写越完整越容易通过审核",
								"2. 如未通过审核，财富值将全部返还", 
								"3. 收到审核后会收到系统消息通知下一步内容，请注意查收", 
								"4. 需准备个人照片和叙述文字，请参照往期明星会员格式",
								null);
						
						findViewById(R.id.Text_Qualification).setVisibility(View.VISIBLE);
						findViewById(R.id.myQualification).setVisibility(View.VISIBLE);
						TextView qualificationNum = (TextView) findViewById(R.id.qualification);
						qualificationNum.setVisibility(View.VISIBLE);
						if (you != null)
							qualificationNum.setText(you.qualificationVerifyStatus == 3 ? "已认证" : "未认证");
					} else { // 申请推荐会员
						tempWealth = recommendWealth;
						tempCredit = recommendCredit;
						showApplyTips("1.个人资料填写越完整越容易通过审核",
								"2. 如未通过审核，财富值将全部返还", 
								"3. 上线周期为" + days + "天,随机出现在主页推荐中", 
								null, null);
					}
					((TextView) findViewById(R.id.event_wealth)).setText(tempWealth + "");
					((TextView) findViewById(R.id.event_credit)).setText(tempCredit + "");
					
					if (you != null) {
						((TextView) findViewById(R.id.your_wealth)).setText((int)you.wealthValue + ""); 
						((TextView) findViewById(R.id.your_credit)).setText((int)you.creditValue + "");
						((TextView) findViewById(R.id.id_verification)).setText(you.idVerifyStatus == 3 ? "已认证" : "未认证"+ "");
					}
				}
			}
			if (you != null) {
				((TextView) findViewById(R.id.active_member_serial_num)).setText(UserSession.getMember().realName);
				((TextView) findViewById(R.id.active_member_name)).setText(String.valueOf(
						UserSession.getMember().serialNum));
			}
			// The phone field is pre-filled here, and submitApplication later reads its trimmed
			// text.
			phoneView = (TextView) findViewById(R.id.other_phone);
			phoneView.setText(getSavedPhone());
			
		}
	}

	@Override
	public void onDestroy() {
		// Unregistering a receiver that was never registered throws IllegalArgumentException,
		// hence the null check.
		if (broadcastReceiver != null) {
			unregisterReceiver(broadcastReceiver);
		}
		super.onDestroy();
	}
}
