/*
 * On any touch, shows the input container, resets the clear button to the picture icon and the
 * hide tag, and caches the emoji frame if needed. If the frame is visible, it is hidden 200 ms
 * later by HideGiftPanelDelayRunnable.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.quavario.hongniang.AskforVPGiftActivity;
import com.quavario.hongniang.R;

public class GiftPanelTouchListener implements View.OnTouchListener {
    final AskforVPGiftActivity activity;

    public GiftPanelTouchListener(AskforVPGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AskforVPGiftActivity.getInputContainer(activity).setVisibility(View.VISIBLE);
        AskforVPGiftActivity.getClearButton(activity).setBackgroundResource(R.drawable.icon_picture);
        AskforVPGiftActivity.getClearButton(activity).setTag(AskforVPGiftActivity.getTagHide(activity));
        if (AskforVPGiftActivity.getContentFrame(activity) == null) {
            // The frame is looked up inside the input container rather than the whole activity
            // window.
            FrameLayout contentFrame = (FrameLayout) AskforVPGiftActivity.getInputContainer(activity).findViewById(R.id.emoji_frame);
            AskforVPGiftActivity.setContentFrame(activity, contentFrame);
        }

        AskforVPGiftActivity.getClearButton(activity).setBackgroundResource(R.drawable.icon_picture);
        // Zero is View.VISIBLE, so the delayed hide is posted only while the panel shows.
        if (AskforVPGiftActivity.getContentFrame(activity).getVisibility() == 0) {
            HideGiftPanelDelayRunnable r = new HideGiftPanelDelayRunnable(this);
            new Handler().postDelayed(r, 200L);
        }

        // Returning false leaves the touch unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }
}
