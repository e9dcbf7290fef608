package com.quavario.hongniang;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import unnamed.BaseDialogActivity;
import unnamed.ShopCallback;
import unnamed.ShopChromeClient;
import unnamed.ShopClickListener;
import unnamed.ShopWebClient;

/**
 * The Youzan shop in a web view: extra "url", else the store page. The toolbar's back button
 * walks back through the shop's pages.
 */
public class YouZanShopActivity extends BaseDialogActivity {
	private WebView webView;
	private boolean shopReady;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		webView = new WebView(this);
		((ViewGroup) findViewById(R.id.web_params_add)).addView(webView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		webView.getSettings().setJavaScriptEnabled(true);
		ShopCallback callback = new ShopCallback(this);
		webView.setWebViewClient(new ShopWebClient(this, callback));
		webView.setWebChromeClient(new ShopChromeClient(this, callback));
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null)
			toolbar.setNavigationOnClickListener(new ShopClickListener(this));
		showProgressDialog();
		callback.onCallback();
	}

	@Override
	public void onBackPressed() {
		handleClick();
	}

	public void handleClick() {
		if (webView != null && webView.canGoBack())
			webView.goBack();
		else
			finish();
	}

	public void hideProgress() {
		View overlay = findViewById(R.id.progress_overlay);
		if (overlay != null)
			overlay.setVisibility(View.GONE);
		dismissProgressDialog();
	}

	private void initYouzanBridge() {
		webView.getSettings().setDomStorageEnabled(true);
	}

	private void loadShopUrl() {
		String url = getIntent().getStringExtra("url");
		webView.loadUrl(url != null ? url : getString(R.string.store));
	}

	public static void setShopReady(YouZanShopActivity activity, boolean ready) {
		activity.shopReady = ready;
	}

	public static void initYouzanBridgeOfShop(YouZanShopActivity activity) {
		activity.initYouzanBridge();
	}

	public static void loadShopUrlOf(YouZanShopActivity activity) {
		if (activity.shopReady)
			activity.loadShopUrl();
	}
}
