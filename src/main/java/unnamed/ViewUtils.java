/*
 * Runs a runnable later on a view. On API 16 and later it goes through
 * ViewAnimationUtil.postOnAnimation, and older versions post it with a 16 ms delay.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public class ViewUtils {
    public static void postCompat(View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= 16) {
            ViewAnimationUtil.postOnAnimation(view, runnable);
        } else {
            view.postDelayed(runnable, 16L);
        }
    }
}
