/*
 * Fires once after the timer delay and calls back into ToastHelper with the next repeat count,
 * which is how the toast repetition advances.
 */
package unnamed;

import android.widget.Toast;

import java.util.TimerTask;

final class RepeatToastTask extends TimerTask {
    final Toast toast;
    final int repeatCount;

    RepeatToastTask(Toast toast, int repeatCount) {
        this.toast = toast;
        this.repeatCount = repeatCount;
    }

    public void run() {
        ToastHelper.showRepeated(toast, repeatCount + 1);
    }
}
