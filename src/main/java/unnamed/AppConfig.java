/*
 * Wraps the private "sp_data" SharedPreferences with typed getters and setters, and builds two
 * features on them. The first is per-type last-sync timestamps for star, like and block lists,
 * each keyed by its prefix plus the type number. The second is a cache of online parameters, saved
 * as one JSON string and parsed lazily into a static map. Writes use apply(), so they reach disk
 * asynchronously but later reads in the same process already see them.
 */
package unnamed;

import com.google.gson.Gson;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class AppConfig {
    /**
     * Writes the same time under all three prefixes. For example, type 2 sets lastStarSyncTime2,
     * lastBlockSyncTime2 and lastLikeSyncTime2.
     */
    public static void saveSyncTimeForAll(Context context,String time, int type) {
        saveStarSyncTime(context, time, type);
        saveBlockSyncTime(context, time, type);
        saveLikeSyncTime(context, time, type);
    }

    public static void saveStarSyncTime(Context context, String time, int type) {
        saveString(context, "lastStarSyncTime" + type, time);
    }

    /**
     * accType picks the prefix: 3 is star, 4 is like, 5 is block, and any other value returns
     * null. With no stored value, the current time formatted as yyyy-MM-dd'T'HH:mm:ss is returned.
     */
    public static String getLastSyncTime(int type, int accType, Context context) {
        String source = null;
        switch (accType) {
            case 3:
                source = getStringOrDefault(context, "lastStarSyncTime" + type, DateUtils2.formatNow("yyyy-MM-dd'T'HH:mm:ss"));
                break;
            case 4:
                source = getStringOrDefault(context, "lastLikeSyncTime" + type, DateUtils2.formatNow("yyyy-MM-dd'T'HH:mm:ss"));
                break;
            case 5:
                source = getStringOrDefault(context, "lastBlockSyncTime" + type, DateUtils2.formatNow("yyyy-MM-dd'T'HH:mm:ss"));
                break;
        }

        return source;
    }

    public static boolean hasKey(Context context, String key) {
        String value = getString2(context, key);
        // A missing key and a stored empty string both count as absent.
        if(value != null && !"".equals(value)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getString2(Context context, String key) {
        return getPrefs(context).getString(key, null);
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static void saveLikeSyncTime(Context context, String time, int type) {
        saveString(context, "lastLikeSyncTime" + type, time);
    }

    public static void saveBlockSyncTime(Context context, String time, int type) {
        saveString(context, "lastBlockSyncTime" + type, time);
    }

    /**
     * If getSharedPreferences throws, the error is logged and null is returned.
     */
    public static SharedPreferences getPrefs(Context context) {
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences("sp_data", Context.MODE_PRIVATE);
        }catch(Exception e) {
            Logger.log("get shared preferences", e);
        }

        return prefs;
    }

    /**
     * In these getters a missing key reads as 0, 0L or false.
     */
    public static int getInt2(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static long getLong2(Context context, String key) {
        return getPrefs(context).getLong(key, 0);
    }

    public static boolean getBoolean2(Context context, final String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static void saveString(Context context, final String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void saveInt(Context context, final String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static void saveLong(Context context, final String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static void saveBoolean(Context context, final String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void remove2(Context context, final String key) {
        getPrefs(context).edit().remove(key).apply();
    }

    private static String KEY_ONLINE_PARAMS = "KEY_ONLINE_PARAMS";

    /**
     * A static cache filled by loadOnlineParams from the saved JSON and read by getOnlineParam.
     */
    public static HashMap onlineParams = new HashMap();

    /**
     * Reads from preferences only while the cache is empty. Once it is filled, later
     * saveOnlineParams calls are not seen here until loadOnlineParams runs again.
     */
    public static synchronized String getOnlineParam(Context context, String key) {
        if(onlineParams == null || onlineParams.size() == 0) {
            if(!loadOnlineParams(context)) {
                return null;
            }
        }

        return (String) onlineParams.get(key);
    }

    /**
     * Only stores the JSON. The in-memory map keeps its old contents.
     */
    public static void saveOnlineParams(String paramJson, Context context) {
        saveString(context, KEY_ONLINE_PARAMS, paramJson);
    }

    /**
     * Returns true after a successful parse. An empty stored value or a parse exception leaves the
     * map unchanged and returns false.
     */
    public static boolean loadOnlineParams(Context context) {
        String paramJson = getString2(context, KEY_ONLINE_PARAMS);
        boolean loaded = false;

        if(!StringUtils.isEmpty(paramJson)) {
            try {
                onlineParams = new Gson().fromJson(paramJson, HashMap.class);
                if(paramJson != null) {
                    loaded = true;
                }
            } catch (Exception e) {

            }
        }

        return loaded;
    }
}
