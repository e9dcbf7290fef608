package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

/**
 * Screen sizes in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Rounded to the nearest pixel. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 0 when the platform names no status bar height. */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The height the soft keyboard takes now; while it is hidden, an estimate of two fifths of
     * the screen height.
     */
    public static int getKeyboardHeight(Activity activity) {
        int screenHeight = getScreenHeight(activity);
        Rect visible = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
        int covered = visible.bottom > 0 ? screenHeight - visible.bottom : 0;
        return covered > screenHeight / 5 ? covered : screenHeight * 2 / 5;
    }
}
