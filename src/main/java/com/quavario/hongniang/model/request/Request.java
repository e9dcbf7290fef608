/*
 * Builds the common envelope sent with API calls: newInstance stamps the time, copies the member
 * id and system token from UserSession when logged in, picks a city code, and attaches the last
 * known location only when the throttle in isTimeToUpdate allows or the caller forces it.
 * lastUpdateTime is static, so the throttle is shared by every request in the process.
 */
package com.quavario.hongniang.model.request;

import android.content.Context;

import com.quavario.hongniang.R;
import com.quavario.hongniang.util.Constants;

import java.sql.Timestamp;
import java.util.Date;

import unnamed.DateUtils2;
import unnamed.LocationUtils;
import unnamed.RsaEncryptor;
import unnamed.UserSession;

public class Request {
    private static final String FORMAT_SECURITY_TEXT = "%d|%s";
    private static Timestamp lastUpdateTime = null;

    public int userId;
    public int cityCode;
    public String userGps;
    public String currentTimestamp;
    public String securityKey;
    public String apiVersion;
    public Object payload;
    public boolean updateActiveTime = false;

    public Request() {
    }

    /**
     * Treats zero or negative city ids as unset and falls back to the default_city_code resource,
     * which must parse as an integer.
     */
    private static int getCityCode(Context context) {
        int code = UserSession.getUser().info.currentCityId;
        if (code == 0 || code < 0)
            return Integer.valueOf(context.getString(R.string.default_city_code));
        else return code;
    }

    /**
     * Formats the text as "userId|timestamp", e.g. 42 and timestamp T give "42|T", then encrypts
     * it with RsaEncryptor.
     */
    public static String generateSecurityKey(int userId, String currentTimestamp, Context context) {
        return RsaEncryptor.encrypt(String.format(FORMAT_SECURITY_TEXT, userId, currentTimestamp), context);
    }

    /**
     * The first call records now and returns true; later calls return true only once at least five
     * minutes have passed since the last true result, then restart the interval. Started at minute
     * 0, a call at minute 3 returns false and one at minute 5 returns true.
     */
    public static boolean isTimeToUpdate() {
        boolean result = true;
        Timestamp now = DateUtils2.currentTimestamp();
        if (lastUpdateTime == null)
            lastUpdateTime = now;
        else {
            Date updateTime = DateUtils2.addMinutes(lastUpdateTime, 5);
            result = !updateTime.after(now);
            if(result)
                lastUpdateTime = now;
        }
        return result;
    }

    public static Request newInstance(Context context, Object payload) {
        return newInstance(context, payload, false);
    }

    public static Request newInstance(Context context, Object payload, boolean forceUpdateLocation) {
        return newInstance(context, payload, forceUpdateLocation, false);
    }

    public static Request newInstance(Context context, Object payload, boolean forceUpdateLocation, boolean isCityCodeNeeded) {
        Request instance = new Request();
        instance.currentTimestamp = Constants.dateFormatTwelveHour.format(new Date());
        if(UserSession.isLoggedIn()) {
            instance.userId = UserSession.getUser().memberId;
            if (UserSession.getUser().info != null) {
                instance.securityKey = UserSession.getUser().info.systemToken;
            }
        }
        if (isCityCodeNeeded) {
            //Use no city param
            instance.cityCode = 0;
        } else {

            //Use user's current city
            if(UserSession.getUser() != null && UserSession.getUser().info!=null){
                instance.cityCode = UserSession.getUser().info.currentCityId;
            }else{
                instance.cityCode = Integer.valueOf(context.getString(R.string.default_city_code));
            }
        }
        // isTimeToUpdate is evaluated first, so a due interval still restarts even when
        // forceUpdateLocation is true.
        if (isTimeToUpdate() || forceUpdateLocation) {
            instance.userGps = LocationUtils.getLastKnownLocationString(context);
            instance.updateActiveTime = true;
        }
        instance.apiVersion = "5.0";
        instance.payload = payload;
        return instance;
    }
}
