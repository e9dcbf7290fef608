/*
 * Builds a weather request envelope whose fields hide the same-named fields of Request, so
 * newInstance fills these copies and leaves apiVersion and updateActiveTime at their defaults.
 * Unlike Request, it always attaches the last known location, uses the 24-hour timestamp format,
 * and sets city code and token only for a logged-in user.
 */
package com.quavario.hongniang.model.request;

import android.content.Context;

import com.quavario.hongniang.R;
import com.quavario.hongniang.util.Constants;

import java.util.Date;

import unnamed.LocationUtils;
import unnamed.RsaEncryptor;
import unnamed.UserSession;

public class WeatherRequest extends Request {
	private static final String FORMAT_SECURITY_TEXT = "%d|%s";

	public int userId;
	public int cityCode;
	public String userGps;
	public String currentTimestamp;
	public String securityKey;
	public Object payload;

	public WeatherRequest() {
	}

	private static int getCityCode(Context context) {
		int code = UserSession.getUser().info.currentCityId;
        if (code == 0 || code < 0)
            return Integer.valueOf(context.getString(R.string.default_city_code));
        else return code;
	}

	public static String generateSecurityKey(int userId, String currentTimestamp, Context context) {
		return RsaEncryptor.encrypt(String.format(FORMAT_SECURITY_TEXT, userId, currentTimestamp), context);
	}

	public static WeatherRequest newInstance(Context context, Object payload) {
		WeatherRequest instance = new WeatherRequest();
		instance.currentTimestamp = Constants.dateFormatTwentyFourHour.format(new Date());
		if(UserSession.isLoggedIn()) {
            instance.userId = UserSession.getUser().memberId;
            // getCityCode reads the user's info without a null check, so a logged-in user must
            // have info set here.
            instance.cityCode = getCityCode(context);
            instance.securityKey = UserSession.getUser().info.systemToken;
        }
		instance.userGps = LocationUtils.getLastKnownLocationString(context);
		instance.payload = payload;
		return instance;
	}

}
