/*
 * Static helpers for app-level values. getAppUserAgent builds a user-agent token from the package
 * name and versionName. nextRequestId hands out IDs in a repeating cycle from one shared atomic
 * counter that all threads use. isMainProcess finds the current process's name through the
 * ActivityManager and compares it with the package name.
 */
package com.youzan.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Util for app
 */
public final class AppUtils {

	private static final int MIN_REQUEST_ID = 0xFF;
	private static final int MAX_REQUEST_ID = 0xFFFF;
	/**
	 * Starts at MIN_REQUEST_ID, so the first ID returned is 0xFF.
	 */
	private static final AtomicInteger requestIdCounter = new AtomicInteger(MIN_REQUEST_ID);

	/**
	 * 获取App使用的UA {@code App/[PackageName]_v[versionName]}
	 */
	public static String getAppUserAgent(Context context) {
		// Stays null if any step throws, for example when package info can't be found.
		String userAgent = null;
		try {
			String packageName = context.getPackageName();
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
			// Package a.b with versionName 1.0 gives App/a.b_v1.0.
			userAgent = "App/" + packageName + "_v" + packageInfo.versionName;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return userAgent;
	}

	/**
	 * 获取请求ID [0xFF, 0xFFFF)
	 */
	public static int nextRequestId() {
		// Compare-and-set loop: if another thread changed the counter between get and
		// compareAndSet, the loop retries with the fresh value. The value before the step is
		// returned. When current is 0xFFFE, next would be 0xFFFF, so it wraps to 0xFF, and 0xFFFE
		// is the largest ID ever returned.
		for (; ; ) {
			int current = requestIdCounter.get();
			int next = current + 1;
			if (next >= MAX_REQUEST_ID) {
				next = MIN_REQUEST_ID;
			}
			if (requestIdCounter.compareAndSet(current, next)) {
				return current;
			}
		}
	}

	/**
	 * Returns the name of the running process with this pid. Returns null if the context, the
	 * service or the process list is null, or if no entry matches.
	 */
	private static String getProcessName(Context context, int pid) {
		if (context != null) {
			ActivityManager activityManager =
				(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			if (activityManager != null) {
				List<ActivityManager.RunningAppProcessInfo> list =
					activityManager.getRunningAppProcesses();
				if (list != null) {
					for (ActivityManager.RunningAppProcessInfo info : list) {
						if (info.pid == pid) {
							return info.processName;
						}
					}
				}
			}
		}
		return null;
	}

	public static boolean isMainProcess(Context context) {
		if (context != null) {
			int pid = Process.myPid();
			String processName = getProcessName(context, pid);
			if (processName != null) {
				// True only when the process name equals the package name exactly. A process with
				// any other name returns false, and so does a failed lookup.
				return processName.equals(context.getPackageName());
			}
		}
		return false;
	}
}
