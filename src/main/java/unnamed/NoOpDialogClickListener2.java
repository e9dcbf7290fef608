/*
 * Dialog-button listener for EventDetailActivity whose onClick does nothing, so the button only
 * closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.EventDetailActivity;

 public class NoOpDialogClickListener2 implements android.content.DialogInterface.OnClickListener {
    final EventDetailActivity activity;

    public NoOpDialogClickListener2(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
