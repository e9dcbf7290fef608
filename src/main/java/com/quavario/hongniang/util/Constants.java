/*
 * Shared static values: one Gson instance used for JSON throughout, two timestamp formats that
 * differ only in 12-hour (hh) versus 24-hour (HH) hours, and a coupon-type enum.
 */
package com.quavario.hongniang.util;

import com.google.gson.Gson;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class Constants {
	public static String appId = "YOUR_WECHAT_APP_ID";

    public static Gson jsonConverter = new Gson();
    public static final DateFormat dateFormatTwelveHour = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
    public static final DateFormat dateFormatTwentyFourHour = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    public static boolean enabled = true;

	public enum COUNPONTYPE {
		DISCOUNT, VOUCHER, SPECIAL_OFFER
	}
}
