/*
 * Thin static wrappers over android.util.Log, grouped by level: log, debug and d write debug
 * entries and info writes an info entry under the caller's tag, while e and both error overloads
 * write error entries.
 */
package unnamed;

import android.util.Log;

/**
 * Log helpers. A null message is logged as "null".
 */
public class Logger {
    private static final String TAG = "HongNiang";

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    /**
     * Despite sharing a name with the debug-level log, this overload logs at error level under
     * TAG, exactly like error(msg, t).
     */
    public static void log(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }
}
