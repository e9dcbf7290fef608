/*
 * Switches the compose screen between a panel mode and the keyboard, using the photo view's tag to
 * hold the current mode. With the zero tag it installs an EmojiPanel as the activity's pending
 * task, shows the smile icon and makes the photo frame visible. With the one tag it restores the
 * picture icon, toggles the soft keyboard, focuses the text field and hides the frame 200 ms later
 * through HidePanelRunnable4.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.quavario.hongniang.R;
import com.quavario.hongniang.ReleaseMomentActivity;

public class ToggleInputClickListener implements View.OnClickListener {
    final ReleaseMomentActivity activity;

    public ToggleInputClickListener(ReleaseMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag must be non-null; it is compared with equals against the zero and
        // one tags, and any other value leaves the screen unchanged.
        if (view.getTag().equals(ReleaseMomentActivity.getZeroTag(activity))) {

            ReleaseMomentActivity.getPhotoView(activity).setTag(ReleaseMomentActivity.getOneTag(activity));
            // A new EmojiPanel is created each time panel mode is entered, bound to contentEdit,
            // the photo_frame id and the activity's photo limit.
            ReleaseMomentActivity.setPendingTask(activity,new EmojiPanel(activity.contentEdit, activity, R.id.photo_frame, ReleaseMomentActivity.getPhotoLimit(activity)));
            ReleaseMomentActivity.getPhotoView(activity).setBackgroundResource(R.drawable.ic_smile);
            if (ReleaseMomentActivity.getPhotoFrame(activity) == null) {
                ReleaseMomentActivity.setPhotoFrame(activity,(FrameLayout) activity.findViewById(R.id.photo_frame));
            }
            ReleaseMomentActivity.getPhotoFrame(activity).setVisibility(View.VISIBLE);

        } else if (view.getTag().equals(ReleaseMomentActivity.getOneTag(activity))) {
            ReleaseMomentActivity.getPhotoView(activity).setTag(ReleaseMomentActivity.getZeroTag(activity));
            ReleaseMomentActivity.getPhotoView(activity).setBackgroundResource(R.drawable.picture);
            if (ReleaseMomentActivity.getPhotoFrame(activity) == null) {
                ReleaseMomentActivity.setPhotoFrame(activity,(FrameLayout) activity.findViewById(R.id.photo_frame));
            }
            ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
            activity.contentEdit.requestFocus();
            Handler handler = new Handler();
            // Hiding is deferred by 200 ms through a new Handler on this thread's looper instead
            // of happening at once.
            handler.postDelayed(new HidePanelRunnable4(this), 200);

        }
    }
}
