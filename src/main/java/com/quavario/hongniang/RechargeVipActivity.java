/*
 * VIP membership recharge screen. onCreate sets the title and calls loadTierList, which records
 * the loading view, shows progress and posts a tier request with type 1 handled by
 * VipTierCallback. setupList builds a header with the VIP expiry date and a clickable footer, then
 * attaches VipTierAdapter, whose rows are filled through bindTier; each price button gets a
 * TierClickListener holding that row's tier. When a voucher result comes back with request code
 * 12345, the voucher is applied to the existing payment popup, or a popup is first built for
 * selectedTier.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.TierInfo;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

import java.util.List;

import unnamed.BaseDialogActivity;
import unnamed.DateUtils2;
import unnamed.MemberPermissions;
import unnamed.PayResultReceiver;
import unnamed.PaymentPopup;
import unnamed.TextHelper;
import unnamed.TierClickListener;
import unnamed.TierViewHolder;
import unnamed.UserSession;
import unnamed.VipFooterClickListener;
import unnamed.VipTierAdapter;
import unnamed.VipTierCallback;

public class RechargeVipActivity extends BaseDialogActivity {

	public TierInfo selectedTier = null;
	public PaymentPopup payDialog;
	public PayResultReceiver receiver;
	public List<TierInfo> tiers;
	View footerView, headerView;
	ListView listView;
	FrameLayout footerContainer;
	public View loadingView;

	// Accessors used by the tier list callback and adapter
	public static void setupList(RechargeVipActivity activity) {
		activity.setupList();
	}

	public static void bindTier(RechargeVipActivity activity, TierViewHolder holder, int position) {
		activity.bindTier(holder, position);
	}

	public static int getColorRes(RechargeVipActivity activity) {
		return activity.getColorRes();
	}

	/**
	 * position is used directly as an index into tiers; a value at or beyond its size throws
	 * IndexOutOfBoundsException.
	 */
	private void bindTier(TierViewHolder holder, int position) {
		final TierInfo tier = tiers.get(position);
		holder.description.setText(tiers.get(position).description);
		holder.title.setText(tiers.get(position).title);
		// The price label is the rmb string resource followed by the tier price.
		holder.priceButton.setText(getString(R.string.rmb) + tiers.get(position).price);
		holder.priceButton.setOnClickListener(new TierClickListener(this, tier));
	}

	private int getColorRes() {
		return R.color.vipcolor;
	}

	private void loadTierList() {
		loadingView = findViewById(R.id.loading_view);
		showProgressDialog();
		JsonObject params = new JsonObject();
		params.addProperty("type", 1);
		Ion.with(this)
				.load(getString(R.string.api_tierinfo))
				.setJsonPojoBody(Request.newInstance(this, params))
				.as(Response.class).setCallback(new VipTierCallback(this));
	}

	private void setupList() {
		listView = (ListView) findViewById(R.id.vip_listview);
		footerView = getLayoutInflater().inflate(R.layout.vip_footer_layout,
				null);
		headerView = getLayoutInflater().inflate(R.layout.tier_header, null);
		String vipUserExpiredTime = UserSession.getMember().vipExpireTime;
		TextView dateView = (TextView)headerView.findViewById(R.id.tv_expire_date);
		// The date view is hidden whenever the expiry string is empty.
		headerView.findViewById(R.id.tv_expire_date).setVisibility(TextHelper.isEmpty(vipUserExpiredTime)?View.GONE:View.VISIBLE);
		listView.addHeaderView(headerView);
		// The date text is set only when an expiry exists and the role flag is 1. With an expiry
		// and flag 0 the view is hidden; with an expiry and any other flag it stays visible with
		// the layout's own text.
		if (!TextHelper.isEmpty(vipUserExpiredTime) && MemberPermissions.getAccRoleFlag() == 1) {
			dateView.setText(getString(R.string.xufeidate) +DateUtils2.formatYearMonthDay(vipUserExpiredTime));
		} else if (MemberPermissions.getAccRoleFlag() == 0) 
		     dateView.setVisibility(View.GONE);
		
		footerContainer = (FrameLayout) footerView
				.findViewById(R.id.vip_tier_layout);
		// The click listener goes on the inner container, not on the footer view itself.
		footerContainer.setOnClickListener(new VipFooterClickListener(this));
		listView.addFooterView(footerView);
		listView.setAdapter(new VipTierAdapter(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == 12345) && (resultCode == RESULT_OK)) {
			// A voucherId of 0, the default when the extra is missing, means no voucher was chosen
			// and is ignored.
			int voucherId = data.getIntExtra("VOUCHER_ID", 0);
			float discount = data.getFloatExtra("VOUCHER_VALUE", 0.0F);
			if (voucherId != 0) {
				// The popup is created lazily; if neither a popup nor a selected tier exists, the
				// voucher is dropped.
				if (this.payDialog == null) {
					if (this.selectedTier != null) {
						this.payDialog = new PaymentPopup(this.selectedTier,
								this, "VIP充值", this.selectedTier.price);
						this.payDialog.applyVoucher(voucherId, discount);
					}
				} else
					this.payDialog.applyVoucher(voucherId, discount);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_vip);
		getSupportActionBar().setTitle("VIP会员服务");
		loadTierList();
	}

	@Override
	public void onDestroy() {
		// Unregistered only if some other code has assigned a receiver, since unregistering an
		// unknown receiver throws.
		if (this.receiver != null)
			unregisterReceiver(this.receiver);
		super.onDestroy();
	}

	/**
	 * Holds one response page of tiers.
	 */
	public static class Page {
		public List<TierInfo> tierList;
	}
}
