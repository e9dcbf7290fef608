/*
 * On touch, shows the photo layout and resets the photo view to its picture background and zero
 * tag. If the panel frame is visible, it is hidden 200 ms later through
 * HidePanelAfterTouchRunnable. Returning false leaves the touch unconsumed, so the touched view
 * still handles it as usual.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.quavario.hongniang.R;
import com.quavario.hongniang.ReleaseMomentActivity;

public class PanelTouchListener implements View.OnTouchListener {
    final ReleaseMomentActivity activity;
    public PanelTouchListener(ReleaseMomentActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ReleaseMomentActivity.getPhotoLayout(activity).setVisibility(View.VISIBLE);
        ReleaseMomentActivity.getPhotoView(activity).setBackgroundResource(R.drawable.picture);
        ReleaseMomentActivity.getPhotoView(activity).setTag(ReleaseMomentActivity.getZeroTag(activity));
        // Here the frame is searched inside the photo layout rather than the whole activity, and
        // then cached.
        if (ReleaseMomentActivity.getPhotoFrame(activity)==null) {
            ReleaseMomentActivity.setPhotoFrame(activity,(FrameLayout) ReleaseMomentActivity.getPhotoLayout(activity).findViewById(R.id.photo_frame));

        }
        ReleaseMomentActivity.getPhotoView(activity).setBackgroundResource(R.drawable.picture);
        if (ReleaseMomentActivity.getPhotoFrame(activity).getVisibility() == View.VISIBLE) {
            // A new Handler posts to this thread's looper, so the frame is hidden only after this
            // touch event has been dispatched.
            Handler handler = new Handler();
            handler.postDelayed(new HidePanelAfterTouchRunnable(this), 200);
        }
        return false;
    }
}
