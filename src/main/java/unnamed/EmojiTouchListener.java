/*
 * Reacts to a touch on its view while keyboardVisible is false: it restores the send image,
 * schedules the emoji panel to hide if it is showing, and marks the keyboard as visible with no
 * comment pending.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavario.hongniang.R;

class EmojiTouchListener implements View.OnTouchListener {
    final MomentDetailFragment fragment;
    final View rootView;

    EmojiTouchListener(MomentDetailFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touches made while keyboardVisible is already true skip all of this, so the switch
        // happens once until another listener clears the flag.
        if (!fragment.keyboardVisible) {
            // hide smile panel
            if (fragment.inputLayout == null)
                fragment.inputLayout = (FrameLayout) rootView
                        .findViewById(R.id.photo_layout);
            ((ImageView) fragment.sendView).setImageDrawable(fragment.getResources()
                    .getDrawable(R.drawable.reply_send_btn));
            if (fragment.inputLayout.getVisibility() == View.VISIBLE) {
                // hide the emoji panel after a short delay
                new Handler().postDelayed(new HidePanelRunnable(this), 200L);
            }
            fragment.keyboardVisible = true;
            fragment.commentPending = false;
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally, for
        // example a text field still takes focus.
        return false;
    }
}
