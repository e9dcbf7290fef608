/*
 * Shows a long toast three times in a row. Each show schedules a RepeatToastTask 3 seconds later,
 * and that task calls showRepeated with the count plus one. Counts 0, 1 and 2 show the toast, and
 * count 3 stops the chain.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import java.util.Timer;

public class ToastHelper {
    public static void showToast(String msg, Context context) {
        showRepeated(Toast.makeText(context, msg, Toast.LENGTH_LONG), 0);
    }

    private static void scheduleRepeat(Toast toast, int repeatCount) {
        new Timer().schedule(new RepeatToastTask(toast, repeatCount), 3000);
    }

    static void showRepeated(Toast toast, int repeatCount) {
        if (repeatCount <= 2) {
            toast.show();
            scheduleRepeat(toast, repeatCount);
        }
    }
}
