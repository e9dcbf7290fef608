/*
 * Configures WebViews and checks URLs for them. removeJsInterfaces and initWebSettings set a
 * WebView up: they remove three named JavaScript interfaces, enable JavaScript and DOM and
 * database storage, and turn off saving of passwords and form data. appendUserAgent adds to
 * whatever user agent is current, so each call lengthens it again. isIgnorableUrl and
 * isStringMatch are checks that don't change any state.
 */
package com.youzan.sdk.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.youzan.sdk.YouzanLog;

public final class WebViewUtils {

	private static final String REDIRECT_URI_PARAM = "redirect_uri";
	private static final String QQ_HOST = "wpa.qq.com";

	/**
	 * 移除一些不需要的JavaScript Interface
	 */
	public static void removeJsInterfaces(WebView webView) {
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
	}

	/**
	 * Initializes WebSettings
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public static void initWebSettings(WebView webView) {
		try {
			// Rendering for this WebView goes through a software layer.
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

			final Context context = webView.getContext();
			final WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setLoadsImagesAutomatically(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setSavePassword(false);
			webSettings.setSaveFormData(false);
			webSettings.setDomStorageEnabled(true);

			// Database Storage API
			if (Build.VERSION.SDK_INT >= 19) {// KITKAT(4.4) deprecated setDatabasePath
				webSettings.setDatabaseEnabled(true);
			} else {
				webSettings.setDatabaseEnabled(true);
				webSettings.setDatabasePath("/data/data/" + context.getPackageName() + "/databases/");
			}
		} catch (Throwable throwable) {
			// A failure partway through leaves the settings before it applied and the rest
			// unchanged.
			YouzanLog.w("WARNING: Init WebView Failed");
			throwable.printStackTrace();
		}
	}

	/**
	 * 追加初始化WebView的UA
	 *
	 * @param appUserAgent 自定义UA
	 * @param userAgent    第三方自定义的UA
	 */
	public static void appendUserAgent(WebView webView, String appUserAgent, String userAgent) {
		if (!TextUtils.isEmpty(appUserAgent)) {
			// A null third-party UA becomes empty. With default UA X, app UA A and null, the
			// result is "X A " with a trailing space.
			final String ua = userAgent != null ? userAgent : "";
			final WebSettings settings = webView.getSettings();
			settings.setUserAgentString(settings.getUserAgentString() + " " + appUserAgent + " " + ua);
		} else {
			YouzanLog.w("UserAgent Is Null");
		}
	}

	/**
	 * 设置是否允许Remote WebView Debug
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void setDebuggingEnabled(boolean enable) {
		// The call only exists from KITKAT on, so older versions ignore the flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(enable);
		}
	}

	public static boolean isIgnorableUrl(String urlString) {
		try {
			final Uri uri = Uri.parse(urlString);
			final String redirectUrl = uri.getQueryParameter(REDIRECT_URI_PARAM);
			final String host = uri.getHost();
			// True if the URL has a non-empty redirect_uri query parameter or its host matches
			// QQ_HOST ignoring case. A URL carrying redirect_uri=abc gives true.
			return !TextUtils.isEmpty(redirectUrl) || (QQ_HOST.equalsIgnoreCase(host));
		} catch (Throwable throwable) {
			// Uri.parse(null) throws, and so does getQueryParameter on an opaque URI such as
			// mailto:x. Both cases end up here and return false.
			throwable.printStackTrace();
		}
		return false;
	}

	public static boolean isStringMatch(String a, String b) {
		final boolean result;
		// Null and empty count as equal. So a=null with b="" gives true, while a="x" with b=null
		// gives false.
		if (TextUtils.isEmpty(a)) {
			result = TextUtils.isEmpty(b);
		} else {
			result = a.equals(b);
		}
		return result;
	}
}
