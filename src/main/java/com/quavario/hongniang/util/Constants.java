package com.quavario.hongniang.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import unnamed.JsonMapper;

public class Constants {
	public static String appId = "YOUR_WECHAT_APP_ID";

    public static JsonMapper jsonConverter = new JsonMapper();
    public static final DateFormat dateFormatTwelveHour = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
    public static final DateFormat dateFormatTwentyFourHour = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    public static boolean enabled = true;
}
