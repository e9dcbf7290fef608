/*
 * Builds cookie strings for one fixed domain and manages WebView cookies and storage.
 * findSessionCookie searches response headers for the session cookie. Its result is what
 * syncCookie expects, and syncCookie writes it into the WebView cookie store. The clear and sync
 * methods catch their errors and print them instead of throwing. findSessionCookie instead throws
 * YouzanException when there are no headers or no matching cookie.
 */
package com.youzan.sdk.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;

import com.youzan.sdk.YouzanException;
import com.youzan.sdk.YouzanLog;

import java.util.List;
import java.util.Map;

/**
 * 操作WebView和Cookie的Util
 */
public class CookieUtils {

	private static final long COOKIE_MAX_AGE = 31536000; // 365天
	private static final String COOKIE_DOMAIN = ".koudaitong.com";
	private static final String SESSION_COOKIE_NAME = "KDTSESSIONID";
	private static final String NOBODY_SIGN_COOKIE_NAME = "nobody_sign";
	private static final String TOPBAR_COOKIE_NAME = "hide_app_topbar";
	private static final String USER_ID_COOKIE_NAME = "youzan_user_id";
	private static final String SET_COOKIE_HEADER = "Set-Cookie";

	/**
	 * 根据userId构建Cookie字符串 cookie = "youzan_user_id=userId;path=/;domain=.koudaitong.com;HttpOnly"
	 *
	 * @param userId 接口返回的userId
	 * @return 构建好的userIdCookie
	 */
	public static String buildUserIdCookie(String userId) {
		// A userId of 42 gives youzan_user_id=42 followed by the path, domain and HttpOnly
		// attributes. A null userId is formatted as the text null.
		return String.format("%s=%s;path=/;domain=%s;HttpOnly",
			USER_ID_COOKIE_NAME, userId, COOKIE_DOMAIN);
	}

	/**
	 * 从response header中查找登录的session cookie
	 */
	public static String findSessionCookie(Map<String, List<String>> headers) throws YouzanException {
		if (headers == null) {
			throw new YouzanException("response header is null, I think it's impossible");
		}
		for (Map.Entry<String, List<String>> headerEntry : headers.entrySet()) {
			// Header names are compared ignoring case. A null key makes equalsIgnoreCase return
			// false and is skipped.
			if (SET_COOKIE_HEADER.equalsIgnoreCase(headerEntry.getKey())) {
				List<String> cookies = headerEntry.getValue();
				if (cookies != null) {
					for (String cookie : cookies) {
						// This is a substring test, so the first cookie that contains either name
						// anywhere wins. The whole Set-Cookie value is returned, attributes
						// included.
						if (cookie.contains(SESSION_COOKIE_NAME) || cookie.contains(NOBODY_SIGN_COOKIE_NAME)) {
							return cookie;
						}
					}
				}
			}
		}
		// Reached when no header entry held a matching cookie.
		throw new YouzanException("response header haven't cookie");
	}

	/**
	 * 构建用于隐藏App顶栏的cookie
	 */
	public static String buildTopbarCookie(boolean hide) {
		// Passing true sets the value to 1, and false sets it to 0.
		return String.format("%s=%s;path=/;domain=%s;HttpOnly",
			TOPBAR_COOKIE_NAME, hide ? "1" : "0", COOKIE_DOMAIN);
	}

	/**
	 * 清空所有的WebStorage
	 */
	public static void clearWebStorage() {
		try {
			WebStorage.getInstance().deleteAllData();
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	/**
	 * 清除在WebView中的所有cookie
	 */
	public static void clearCookies(Context context) {
		try {
			// API 22 and up removes cookies through CookieManager and then flushes them to
			// storage. Older versions need CookieSyncManager, which needs a context, so on those
			// versions a null context does nothing.
			if (Build.VERSION.SDK_INT >= 22) {// 5.1及以上直接使用CookieManager
				CookieManager.getInstance().removeAllCookies(null);
				CookieManager.getInstance().flush();
			} else if (context != null) {
				CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
				cookieSyncManager.startSync();
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.removeAllCookie();
				cookieManager.removeSessionCookie();
				cookieSyncManager.stopSync();
				// sync pushes the removals to storage after syncing stops.
				cookieSyncManager.sync();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * 同步Cookie到WebView Client
	 *
	 * @param cookieStr Cookie字符串，在cookie列表里查找KDTSESSIONID或nobody_sign的cookie后拿到的
	 */
	public static void syncCookie(Context context, String cookieStr) {
		// A null or empty string only logs an error and changes nothing.
		if (!TextUtils.isEmpty(cookieStr)) {
			try {
				// createInstance must run before the CookieSyncManager.getInstance call below,
				// because getInstance throws if no instance was created.
				CookieSyncManager.createInstance(context);
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.setAcceptCookie(true);
				// The cookie is stored for the domain constant, and the string's own path and
				// domain attributes apply.
				cookieManager.setCookie(COOKIE_DOMAIN, cookieStr);
				CookieSyncManager.getInstance().sync();
				YouzanLog.i("user session sync info success");
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		} else {
			YouzanLog.e("cookie stream is null");
		}
	}
}
