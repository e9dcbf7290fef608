/*
 * Lists recharge tiers. onCreate sets the layout and back arrow, wires the recharge button to
 * RechargeClickListener4, then posts a tier request with type 0 whose response goes to
 * TierListCallback. The static accessors let code outside the class set and read the tier list and
 * payment popup and trigger setupTierList, which attaches a TierListAdapter to the list and
 * records the loading view. A payment receiver placed in the public field is unregistered when the
 * activity is destroyed.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.TierInfo;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

import java.util.List;

import unnamed.BaseDialogActivity;
import unnamed.PayResultReceiver;
import unnamed.PaymentPopup;
import unnamed.RechargeClickListener4;
import unnamed.TierListAdapter;
import unnamed.TierListCallback;

public class RechargeActivity extends BaseDialogActivity {
	
	/**
	 * Code compared against in onActivityResult to recognise results of this screen's own
	 * requests.
	 */
	public int requestCode=10010;
	public PayResultReceiver paymentReceiver;
	private List<TierInfo> tiers;
	public View loadingView;
	private PaymentPopup payDialog;

	// Accessors used by the tier list callback and adapter
	public static PaymentPopup setPayDialog(RechargeActivity activity, PaymentPopup payDialog) {
		activity.payDialog = payDialog;
		return payDialog;
	}

	public static List<TierInfo> setTiers(RechargeActivity activity, List<TierInfo> tiers) {
		activity.tiers = tiers;
		return tiers;
	}

	public static void setupTierList(RechargeActivity activity) {
		activity.setupTierList();
	}

	public static List<TierInfo> getTiers(RechargeActivity activity) {
		return activity.tiers;
	}

	public static PaymentPopup getPayDialog(RechargeActivity activity) {
		return activity.payDialog;
	}

	private void bindClicks() {
		findViewById(R.id.tv_recharge).setOnClickListener(new RechargeClickListener4(this));
	}
	
	private void loadTiers() {
		showProgressDialog();
		JsonObject params = new JsonObject();
		// type 0 is sent here, while the VIP recharge screen sends 1 to the same endpoint.
		params.addProperty("type",0);
		Ion
				.with(this)
				.load(getString(R.string.api_tierinfo))
				.setJsonPojoBody(Request.newInstance(this, params))
				.as(Response.class).setCallback(new TierListCallback(this));
	}
	
	private void setupTierList() {
	   ListView listView = (ListView)findViewById(R.id.list_view);
	   // The loading view is stored in a public field so other code can show or hide it after the
	   // list is attached.
	   loadingView = findViewById(R.id.loading_view);
	   listView.setAdapter(new TierListAdapter(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	   // A matching OK result is recognised but currently triggers nothing.
	   if ((requestCode == this.requestCode) && (resultCode == RESULT_OK)) {
	   }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
		bindClicks();
		loadTiers();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.recharge, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		// The receiver is set only from outside this class, and unregistering a receiver that was
		// never registered throws IllegalArgumentException, so the null check guards the normal
		// case.
		if (this.paymentReceiver != null)
			unregisterReceiver(this.paymentReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// No menu item is handled here; every selection goes to the superclass.
		return super.onOptionsItemSelected(item);
	}

	public static class Page {
		public List<TierInfo> tierList;
	}
}
