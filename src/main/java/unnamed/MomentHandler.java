/*
 * Refreshes the activity's attachment view on the thread whose looper this handler was created on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quavario.hongniang.ReleaseMomentActivity;

/**
 * what 1 (sent by AttachmentConfirmListener): shows the newly built link attachment card.
 */
public class MomentHandler extends Handler {
    final ReleaseMomentActivity activity;

    public MomentHandler(ReleaseMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other what values are ignored, and a finishing activity is left untouched.
        if (msg.what == 1 && !activity.isFinishing()) {
            ReleaseMomentActivity.refreshAttachmentView(activity);
        }
    }
}
