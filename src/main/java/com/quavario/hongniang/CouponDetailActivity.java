/*
 * Shows one coupon's details on a dialog-style screen. The coupon comes either from a Coupon
 * parcel in the launching intent or from posting its id to the detail endpoint, whose reply goes
 * to CouponDetailResultCallback. bindCoupon fills the header, the price block, the validity line,
 * the description and one reused row per branch. Each branch row gets call, map and link listeners
 * where the branch has the data for them. The bottom button either starts a purchase, offers a
 * grab that goes through claimCoupon, or shows the claimed state; detailProvided must be set
 * before bindCoupon runs because it decides whether the QR image is clickable.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.model.Branch;
import com.quavario.hongniang.model.Coupon;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.ion.Ion;

import java.util.Calendar;
import java.util.List;

import unnamed.AccountUtils;
import unnamed.BranchCallClickListener;
import unnamed.BranchMapClickListener;
import unnamed.CouponBuyClickListener;
import unnamed.CouponDetailResultCallback;
import unnamed.CouponGrabResultCallback;
import unnamed.CouponQrcodeClickListener;
import unnamed.CouponRedeemClickListener;
import unnamed.CouponUrlClickListener;
import unnamed.DateUtils2;
import unnamed.BaseDialogActivity;
import unnamed.LocationUtils;
import unnamed.StringUtils;

public class CouponDetailActivity extends BaseDialogActivity {
	@Override
	protected String getPageName() {
		return "Coupon Detail";
	}

	/**
	 * Last non-null parent seen by onCreateView; stays null until the inflater passes one.
	 */
	private View rootView;

	/**
	 * Static accessor for rootView; returns null if onCreateView never received a parent.
	 */
	public static View getRootView(CouponDetailActivity activity) {
		return activity.rootView;
	}

	@Override
	public View onCreateView(View parent, String name, Context context,
			AttributeSet attrs) {
		// The inflater calls this for each view it creates, so rootView ends up as the parent of
		// the latest view inflated with one, not necessarily the layout root.
		if (parent != null)
			rootView = parent;
		return super.onCreateView(parent, name, context, attrs);
	}

	/**
	 * Makes viewGroup hold exactly itemCount children so bindBranches can fill them by index. For
	 * example, 5 children and 3 items removes indexes 3 and 4, while 1 child and 3 items inflates
	 * 2 more rows attached to viewGroup; existing rows are kept and rebound.
	 */
	private void adjustChildCount(ViewGroup viewGroup, int childResId,
			int itemCount) {
		int n = viewGroup.getChildCount();
		if (n > itemCount) {
			viewGroup.removeViews(itemCount, n - itemCount);
		} else {
			LayoutInflater inflater = getLayoutInflater();
			for (int i = n; i < itemCount; i++) {
				inflater.inflate(childResId, viewGroup);
			}
		}
	}

	/**
	 * Fills the i-th child from the i-th branch, so adjustChildCount must first size the layout to
	 * the same list, or getChildAt returns null. A branch without a telephone number or GPS gets
	 * the placeholder image on that button instead of a listener.
	 */
	private void bindBranches(ViewGroup branchListLayout, List<Branch> its) {
		int i = 0;
		for (Branch branch : its) {
			View branchItemView = branchListLayout.getChildAt(i);

			TextView branchNameTextView = (TextView) branchItemView
					.findViewById(R.id.branchNameTextView);
			branchNameTextView.setText(branch.branchName);

			String branchDetailLink = branch.branchDetailLink;
			// The name only becomes a link when a detail URL exists.
			if (branchDetailLink != null && !branchDetailLink.equals("")) {
				branchNameTextView
						.setOnClickListener(new CouponUrlClickListener(this,
								branchDetailLink));
			}

			((TextView) branchItemView.findViewById(R.id.branchAddressTextView))
					.setText(branch.branchAddress);

			String branchGPS = branch.branchGps;
			if (branchGPS != null && !branchGPS.equals("")) {
				// The current location is read again for every branch inside the loop; the
				// distance text is left untouched when the branch has no GPS.
				String currentLocation = LocationUtils
						.getCurrentLocation(CouponDetailActivity.this);
				((TextView) branchItemView.findViewById(R.id.distanceTextView))
						.setText(LocationUtils.getDistanceText(currentLocation,
								branchGPS));
			}

			ImageView callImageView = (ImageView) branchItemView
					.findViewById(R.id.telephoneImageButton);
			if (branch.branchTelephone != null
					&& !branch.branchTelephone.equals("")) {
				callImageView.setOnClickListener(new BranchCallClickListener(
						this, branch));
			} else {
				callImageView.setImageResource(R.drawable.bg_call);
			}

			ImageView mapImageView = (ImageView) branchItemView
					.findViewById(R.id.mapImageButton);
			if (branchGPS != null && !branchGPS.equals("")) {
				mapImageView.setOnClickListener(new BranchMapClickListener(
						this, branch));
			} else {
				mapImageView.setImageResource(R.drawable.bg_map);
			}

			++i;
		}
	}

	/**
	 * True only when the coupon came in the intent; fetched coupons leave it false, so the QR
	 * image gets no click listener.
	 */
	private boolean detailProvided;
	
	/**
	 * Set by bindCoupon from the numeric type (1 voucher, 0 discount, 2 special offer) and then
	 * used to pick the price block layout.
	 */
	public Constants.COUNPONTYPE couponType;
	
	@SuppressWarnings("deprecation")
	private void bindCoupon(final Coupon coupon) {
		// 1 shows the bottom bar; the default 0 hides the fetch button instead.
		int showButton = getIntent().getIntExtra("bottomBar", 0);
		if (detailProvided) {
			findViewById(R.id.qrImageView).setOnClickListener(
					new CouponQrcodeClickListener(this, coupon));
		}

		// This local shadows the couponType field, which is why the field is written as
		// this.couponType below.
		TextView couponType = (TextView) findViewById(R.id.couponTypeTextView);
		TextView couponTypeValue = (TextView) findViewById(R.id.couponTypeValueTextView);
		TextView couponHintText = (TextView) findViewById(R.id.couponHintTextView);
		View couponCutLineTop = findViewById(R.id.couponCutLineTop);
		View couponCutLineBottom = findViewById(R.id.couponCutLineBottom);

		if (coupon.couponType == 1) {
			// 代金券
			this.couponType = Constants.COUNPONTYPE.VOUCHER;
			couponType.setText(getString(R.string.coupon_gift_voucher));
			couponTypeValue.setText(getString(R.string.coupon_voucher));
			couponHintText.setText(getString(R.string.coupon_voucher_hint));
			couponCutLineTop.setBackgroundColor(getResources().getColor(
					R.color.orange_stroke));
			couponCutLineBottom.setBackgroundColor(getResources().getColor(
					R.color.orange_stroke));
		} else if (coupon.couponType == 0) {
			// 折扣券
			this.couponType = Constants.COUNPONTYPE.DISCOUNT;
			couponType.setText(getString(R.string.coupon_gift_discount));
			couponTypeValue.setText(getString(R.string.coupon_discount));
			couponHintText.setText(getString(R.string.coupon_discount_hint));
			couponCutLineTop.setBackgroundColor(getResources().getColor(
					R.color.red_stroke));
			couponCutLineBottom.setBackgroundColor(getResources().getColor(
					R.color.red_stroke));
		} else if (coupon.couponType == 2) {
			// 特价
			this.couponType = Constants.COUNPONTYPE.SPECIAL_OFFER;
			couponType.setText(getString(R.string.coupon_gift_special_price));
			couponTypeValue.setText(getString(R.string.coupon_special_price));
			couponHintText.setText(getString(R.string.coupon_special_price_hint));
			couponCutLineTop.setBackgroundColor(getResources().getColor(
					R.color.sky_blue_stroke));
			couponCutLineBottom.setBackgroundColor(getResources().getColor(
					R.color.sky_blue_stroke));
		} else {
			// Unknown type codes only blank the three labels; the cut line colours and the
			// couponType field are not touched.
			couponType.setText("");
			couponTypeValue.setText("");
			couponHintText.setText("");
		}

		((TextView) findViewById(R.id.couponNameTextView))
				.setText(coupon.couponName);

		// 没有券号时用星号占位，下面据此判断是否已抢到
		String couponNumber = coupon.couponNumber;
		if (TextUtils.isEmpty(couponNumber)) {
			couponNumber = "***********";
		}
		// Groups the number in blocks of 4 for display; the unformatted couponNumber is kept for
		// the placeholder check at the bottom bar.
		String formattedNumber = StringUtils.formatGroups(couponNumber, 4);

		((TextView) findViewById(R.id.couponNumberTextView))
				.setText(formattedNumber);

		// The formatted end date is reused further down in the validity line.
		Calendar endTime = DateUtils2.parseCalendar(coupon.couponEndTime);
		String formattedEndTime = DateUtils2.formatDateOnly(endTime);
		((TextView) findViewById(R.id.couponExpirationTimeTextView))
				.setText(formattedEndTime);
		
		// Switches on the field set above, not on coupon.couponType.
		switch(this.couponType){
		case VOUCHER:
			((TextView)findViewById(R.id.couponValueLabelTextView)).setText(getString(R.string.coupon_voucher_value));
			String couponDecreasePrice = getString(R.string.coupon_decrease_price);
			((TextView)findViewById(R.id.couponPriceTypeTextView)).setText(couponDecreasePrice);
			// The headline price uses the original price, the same value shown in
			// couponOriginalPriceTextView.
			String couponPriceD = coupon.couponOriginalPrice+getString(R.string.RMB);
			((TextView)findViewById(R.id.couponPriceTextView)).setText(couponPriceD);
			String couponOriginalPriceD = String.valueOf(coupon.couponOriginalPrice)+getString(R.string.RMB);
			((TextView)findViewById(R.id.couponOriginalPriceTextView)).setText(couponOriginalPriceD);
			String couponDiscountPriceD = String.valueOf(coupon.couponDiscountPrice)+getString(R.string.RMB);
			((TextView)findViewById(R.id.couponDiscountPriceTextView)).setText(couponDiscountPriceD);
			
			findViewById(R.id.couponPriceTypeImageView).setVisibility(View.VISIBLE);
			findViewById(R.id.couponOriginalPriceImageView).setVisibility(View.VISIBLE);
			findViewById(R.id.couponDiscountPriceImageView).setVisibility(View.VISIBLE);
			break;
		case DISCOUNT:
			((TextView)findViewById(R.id.couponValueLabelTextView)).setText(getString(R.string.coupon_discount_value));
			String couponDiscount = getString(R.string.coupon_price_wording);
			((TextView)findViewById(R.id.couponPriceTypeTextView)).setText(couponDiscount);
			int i = coupon.couponDiscount;
			// couponDiscount holds tenths: 85 gives 85/10=8 and 85%10=5, shown as 8.5 followed by
			// the zhe string; 9 gives 0.9.
			String couponPriceH = (i/10)+"."+(i%10)+getString(R.string.zhe);
			((TextView)findViewById(R.id.couponPriceTextView)).setText(couponPriceH);
			
			findViewById(R.id.couponPriceTypeImageView).setVisibility(View.GONE);
			findViewById(R.id.couponOriginalPriceImageView).setVisibility(View.GONE);
			findViewById(R.id.couponDiscountPriceImageView).setVisibility(View.GONE);
			break;
		case SPECIAL_OFFER:
			((TextView)findViewById(R.id.couponValueLabelTextView)).setText(getString(R.string.coupon_special_offer));
			String couponSpecialPrice = getString(R.string.coupon_price_wording);
			((TextView)findViewById(R.id.couponPriceTypeTextView)).setText(couponSpecialPrice);
			
			// Special offers show no price value, only the label and wording.
			findViewById(R.id.couponPriceTextView).setVisibility(View.GONE);
			findViewById(R.id.couponPriceTypeImageView).setVisibility(View.GONE);
			findViewById(R.id.couponOriginalPriceImageView).setVisibility(View.GONE);
			findViewById(R.id.couponDiscountPriceImageView).setVisibility(View.GONE);
			break;
		}

		// The rows are resized to the branch count before binding because bindBranches reads the
		// children by position.
		ViewGroup branchListLayout = (ViewGroup) findViewById(R.id.branchListLayout);
		List<Branch> branchList = coupon.branchList;
		int count = branchList.size();
		adjustChildCount(branchListLayout, R.layout.item_branch, count);
		bindBranches(branchListLayout, branchList);
		
		Calendar startTime = DateUtils2.parseCalendar(coupon.couponStartTime);
		String formattedStartTime = DateUtils2.formatDateOnly(startTime);
		// Built before the null check; when the start date formats to null the whole line is
		// hidden.
		String timetable = formattedStartTime + getString(R.string.ling)+ formattedEndTime;
		TextView timetableTextView = (TextView)findViewById(R.id.timetableTextView);
		if(null == formattedStartTime){
			timetableTextView.setVisibility(View.GONE);
		}else{
			timetableTextView.setVisibility(View.VISIBLE);
			timetableTextView.setText(timetable);
		}

		((TextView)findViewById(R.id.descriptionTextView))
		.setText(coupon.couponDescription);

		((TextView) findViewById(R.id.couponLimitationTextView))
				.setText(coupon.couponLimitation);
		
		TextView fetchButton = (TextView) findViewById(R.id.fetchButton);
		View bottom = findViewById(R.id.buybutton);
		// Order matters: a positive price always leads to purchase, even when a coupon number
		// exists, and only free coupons reach the grab checks.
		if (showButton == 1) {
			bottom.setVisibility(View.VISIBLE);
			if (coupon.couponPrice > 0) {
				fetchButton.setText("￥" + coupon.couponPrice);
				fetchButton.setOnClickListener(new CouponBuyClickListener(this,
						coupon));
			} else if ("***********".equals(couponNumber)) {
				// The literal must match the placeholder assigned above exactly; a match means
				// nothing was claimed yet, so the button offers the grab with the remaining count.
				fetchButton.setText(String.format("抢券 (还剩%d张)",
						coupon.couponAmountAvailable));
				fetchButton
						.setOnClickListener(new CouponRedeemClickListener(this,
								coupon));
			} else {
				// Already claimed: text and grey background only, with no click listener attached.
				fetchButton.setText(String.format("抢券成功 (还剩%d张)",
						coupon.couponAmountAvailable));
				fetchButton.setBackgroundColor(getResources().getColor(
						R.color.grey_solid));
			}
		}else{
			// Only the fetch button is hidden here; the buybutton container keeps its layout
			// visibility.
			fetchButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the progress dialog, then posts {"couponId": id}, wrapped by Request.newInstance, to
	 * the detail link. Ion parses the reply into Response asynchronously and hands it to
	 * CouponDetailResultCallback.
	 */
	private void fetchCoupon(int couponId) {
		showProgressDialog();

		JsonObject params = new JsonObject();
		params.addProperty("couponId", couponId);

		Ion.with(this)
				.load(getString(R.string.link_coupon_detail))
				.setJsonPojoBody(
						com.quavario.hongniang.model.request.Request
								.newInstance(this, params))
				.as(com.quavario.hongniang.model.Response.class)
				.setCallback(new CouponDetailResultCallback(this));
	}

	/**
	 * Static entry point that lets other classes bind a coupon into this activity's private views.
	 */
	public static void showCoupon(CouponDetailActivity that, Coupon coupon) {
		that.bindCoupon(coupon);
	}

	/**
	 * Profession credit codes 1 to 4 each block the grab with a message dialog; code 3 uses the
	 * alert title and the others the lawyer title. Any other code shows the progress dialog and
	 * posts the coupon id to the grab link, and CouponGrabResultCallback handles the reply.
	 */
	private void tryClaimCoupon(int couponId) {
		if(AccountUtils.getProfessionCreditCode() == 1){
			showMessageDialog(getResources().getString(R.string.lawyer),
					getResources().getString(R.string.lawyer_info));
		}else if(AccountUtils.getProfessionCreditCode() == 2){
			showMessageDialog(getResources().getString(R.string.lawyer),
					getResources().getString(R.string.vip_info));
		}else if(AccountUtils.getProfessionCreditCode() == 3){
			showMessageDialog(getResources().getString(R.string.alert),
					getResources().getString(R.string.single_info));
		}else if(AccountUtils.getProfessionCreditCode() == 4){
			showMessageDialog(getResources().getString(R.string.lawyer),
					getResources().getString(R.string.sub_info));
		}else{
			showProgressDialog();
			JsonObject params = new JsonObject();
			params.addProperty("couponId", couponId);
			
			Ion.with(this)
			.load(getString(R.string.link_coupon_grab))
			.setJsonPojoBody(
					com.quavario.hongniang.model.request.Request
							.newInstance(this, params))
			.as(com.quavario.hongniang.model.Response.class)
			.setCallback(new CouponGrabResultCallback(this));
		}
	}

	/**
	 * Static entry point to tryClaimCoupon for classes outside the activity.
	 */
	public static void claimCoupon(CouponDetailActivity that, int couponId) {
		that.tryClaimCoupon(couponId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_detail);

		getSupportActionBar().setTitle("详情");

		new Bundle();
		// A parcelled coupon takes precedence; the id is only read when no coupon was passed.
		Coupon coupon = getIntent().getParcelableExtra("couponDetail");
		if (coupon != null) {
			// Set before binding because bindCoupon reads it to wire the QR image.
			detailProvided = true;
			bindCoupon(coupon);
		} else {
			int couponId = getIntent().getIntExtra("couponId", 0);
			// An id of 0, which is also the default when the extra is missing, triggers no fetch
			// and leaves the layout unbound.
			if (couponId != 0) {
				detailProvided = false;
				fetchCoupon(couponId);
			}
		}
	}
}
