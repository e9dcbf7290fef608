package unnamed;

import android.content.Context;

/**
 * The app's preference cache ("sp_data") and online parameters; AppConfig holds the shared
 * implementation, these are the names the other callers use.
 */
public class PrefsCache extends AppConfig {

    public static String getString(Context context, String key) {
        return getString2(context, key);
    }

    public static long getLong(Context context, String key) {
        return getLong2(context, key);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean2(context, key);
    }

    /** A missing key reads as 0. */
    public static int readInt(Context context, String key) {
        return getInt2(context, key);
    }

    public static void remove(Context context, String key) {
        remove2(context, key);
    }
}
