/*
 * Lets the user type a URL, or receive one in the "url" extra, checks it, loads it in a WebView
 * built at runtime, and then either returns share data to the caller or opens a share page.
 * onCreate fills the input field. onStart creates the WebView. onCreateOptionsMenu reads "key
 * flag" to show a submit or a share item. Picking any menu item validates the input and calls
 * setupPage, and the success dialog hands control to OpenUrlClickListener. The static methods give
 * listener classes a way to reach the private methods and keyFlag.
 */
package com.quavario.hongniang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavario.hongniang.util.JavascriptHandler;

import unnamed.MemberPermissions;
import unnamed.TextHelper;
import unnamed.UrlTextWatcher;
import unnamed.OpenUrlClickListener;
import unnamed.OpenUrlWebViewClient;
import unnamed.OpenUrlDialogListener;

/**
 * 实现在应用中打开并显示所输入的URL链接的功能活动类
 */
public class OpenURLActivity extends WebviewActivity {
	/**
	 * Trimmed input from the last validation; setupPage loads it, and finishWithUrl and shareUrl
	 * pass it on.
	 */
	String url;
	private TextView urlInput;
	MenuItem submitMenuItem = null;// menu 的提交按钮
	MenuItem shareMenuItem = null; // menu 的分享按钮
	private String initialUrl;
	/**
	 * Read from the "key flag" extra with a default of -1; any value of 0 or below means no menu
	 * is shown.
	 */
	private int keyFlag;

	// 供外部监听器调用的访问方法
	public static void accessInitYouzanBridge(OpenURLActivity activity) {
		activity.initYouzanBridge();
	}

	public static int getKeyFlag(OpenURLActivity activity) {
		return activity.keyFlag;
	}

	public static void shareUrl(OpenURLActivity activity) {
		activity.shareUrl();
	}

	public static void finishWithUrl(OpenURLActivity activity) {
		activity.finishWithUrl();
	}

	// 读取传入的网址并监听输入框的变化
	private void registerYouzanUser() {
		// The field is filled only when the extra is non-blank after trimming, for example "  " is
		// ignored, but the untrimmed value is what goes into the field.
		initialUrl = getIntent().getStringExtra("url");
		urlInput = (TextView) findViewById(R.id.url_input_text_view);
		if ((initialUrl != null) && (!TextHelper.isEmpty(initialUrl.trim()))) {
			urlInput.setText(initialUrl);
		}
		urlInput.addTextChangedListener(new UrlTextWatcher(this));

	}

	// 按标志显示提交按钮或分享按钮
	private void initYouzanBridge() {
		// Flag 1 shows only submit and flag 2 shows only share; other positive flags leave both
		// items as inflated. The menu items are null until onCreateOptionsMenu has run with a
		// positive flag.
		if (keyFlag == 1) {
			submitMenuItem.setVisible(true);
			shareMenuItem.setVisible(false);
		} else if (keyFlag == 2) {
			submitMenuItem.setVisible(false);
			shareMenuItem.setVisible(true);
		}
	}

	// 校验输入的网址，合法则加载该网址并提示提交
	private void openMemberList() {

		// Both failure branches dismiss the progress dialog opened in onOptionsItemSelected; the
		// success branch leaves it to later handlers.
		url = urlInput.getText().toString().trim();

		if (!(TextHelper.isEmpty(url))) {
			if (MemberPermissions.isValidUrl(url)) {

				pageUrl = url;

				setupPage();

				try {
					Thread.sleep(1500);
				} catch (Exception e) {

				}
				new AlertDialog.Builder(
						OpenURLActivity.this)
						.setTitle("网址校验成功")
						.setMessage("输入的网址校验成功，请点击确定提交。")
						.setPositiveButton(getString(R.string.okay),
								new OpenUrlClickListener(OpenURLActivity.this)).create()
						.show();

			} else {
				dismissProgressDialog();
				showMessageDialog("不合法", "您输入的URL不合法请仔细检查后重新输入。");
			}
		} else {
			dismissProgressDialog();
			showMessageDialog("不能为空", "输入的网址不能为空。");
		}
	}

	// 返回分享信息和网址
	private void finishWithUrl() {
		// The caller always gets RESULT_OK, but the "url" extra is added only when shareTitle is
		// non-null.
		Intent intent = new Intent();
		intent.putExtra("title", shareTitle);
		intent.putExtra("image link", shareImageLink);
		intent.putExtra("descibtion", shareDesc);
		if (shareTitle != null) {
			intent.putExtra("url", url);
		}

		setResult(Activity.RESULT_OK, intent);
		finish();

	}

	// 分享页面
	private void shareUrl() {
		// This starts WebviewActivity with the share flag and the current url, then finishes
		// without calling setResult.
		Intent intent = new Intent(OpenURLActivity.this, WebviewActivity.class);
		intent.putExtra("title", getString(R.string.orderShare));
		intent.putExtra("return key", "yes");
		intent.putExtra("ToShareSocial", true);// 带分享
		intent.putExtra("url", url);
		startActivity(intent);
		finish();
	}

	// 父类wevbview设置其不允许初始化
	@Override
	protected boolean shouldInitWebView() {
		// Returning false keeps the parent from creating the WebView; initWebView builds it from
		// onStart instead.
		return false;
	}

	// 初始化webview，如果为空设置webview，并初始化布局参数
	@Override
	protected void initWebView() {
		LinearLayout llLayout = (LinearLayout) findViewById(R.id.web_params_add);
		// onStart runs every time the activity becomes visible, so the null check stops a second
		// WebView being added to the layout.
		if (webView == null) {
			webView = new WebView(this);
			llLayout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
	}

	// 设置页面，包括加载进度条，允许JS交互，js回调 ，打开指定链接
	@Override
	protected void setupPage() {
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setJavaScriptEnabled(true);
		jsHandler = new JavascriptHandler(this);
		// The handler is exposed to page scripts under the name "JavascriptHandler". This needs
		// JavaScript enabled on the line before.
		webView.addJavascriptInterface(jsHandler, "JavascriptHandler");
		webView.setWebViewClient(new OpenUrlWebViewClient(this));
		if (!TextHelper.isEmpty(url)) {
			webView.loadUrl(url);
		} else {
			new AlertDialog.Builder(
					OpenURLActivity.this)
					.setTitle(getString(R.string.ad_title_request_error))
					.setMessage("您要访问的链接出错，请稍后重试。")
					.setPositiveButton(getString(R.string.okay),
							new OpenUrlDialogListener(this)).create().show();
		}
	}

	// 设置页面的布局，title
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The flag goes into the intent before super.onCreate, so it is already present while the
		// parent sets up.
		getIntent().putExtra("notLoadWebLayout", true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_url);
		defaultTitle = getString(R.string.open_url);
		needPageInfo = false;
		registerYouzanUser();

	}

	// 创建选项菜单 提交按钮、分享按钮
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		keyFlag = getIntent().getIntExtra("key flag", -1);
		getMenuInflater().inflate(R.menu.activity_open_link, menu);
		// Returning false tells Android not to display the menu. This happens for the default -1
		// as well.
		if (keyFlag > 0) {
			submitMenuItem = menu.findItem(R.id.menu_submit);
			shareMenuItem = menu.findItem(R.id.menu_share);
			initYouzanBridge();
			return true;
		} else {
			return false;
		}
	}

	// 任一菜单项被点击时都校验并打开所输入的网址
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item, whatever its id, triggers validation and loading of the typed URL.
		showProgressDialog();
		openMemberList();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		// The WebView must exist before super.onStart, which may already use it.
		initWebView();
		super.onStart();
	}

}
