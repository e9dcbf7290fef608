/*
 * Receives WeChat payment results. onCreate builds the WeChat API object and hands it the
 * launching intent, and onNewIntent hands over later intents. The API then calls back into onResp,
 * which turns the result code into a payment broadcast and closes the activity. onNewIntent uses
 * wxApi, so onCreate must run first.
 */
package com.quavario.hongniang.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.quavario.hongniang.R;
import com.quavario.hongniang.util.Constants;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.BaseDialogActivity;
import unnamed.PaymentHelper;

/**
 * 微信支付通知页面
 */
public class WXPayEntryActivity extends BaseDialogActivity implements IWXAPIEventHandler {


	private IWXAPI wxApi;
	/**
	 * The state values passed to PaymentHelper for success and cancel.
	 */
	public final int stateSuccess = 1;
	public final int stateCancel = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cm_paybroadcast);
		wxApi = WXAPIFactory.createWXAPI(this, Constants.appId);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls return it rather than the first one.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}


	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Only the codes 0, -2 and -1 are handled. Any other code sends no broadcast and leaves
		// the activity open.
		switch (baseResp.errCode) {
			case 0:
				PaymentHelper.sendPayBroadcast(stateSuccess, 5, this);
				finish();
				break;
			case -2:
				PaymentHelper.sendPayBroadcast(stateCancel, 5, this);
				finish();
				break;
			case -1:
				PaymentHelper.sendPayBroadcast(4, 5, this);
				finish();
				break;
		}
	}
}
