/*
 * Touch listener on the comment input that switches to keyboard mode the first time it is touched
 * after keyboardShown was cleared. It resets the toggle icon, hides a visible emoji panel 200 ms
 * later, and updates both flags.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.quavario.hongniang.R;

class InputTouchListener implements View.OnTouchListener {
    final TopicCommentFragment fragment;

    InputTouchListener(TopicCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!fragment.keyboardShown) {
            if (fragment.emojiPanel == null) {
                fragment.emojiPanel = (FrameLayout) fragment.getActivity().findViewById(R.id.emojiPanel);
            }
            fragment.emojiToggle.setBackgroundResource(R.drawable.ic_emoji_toggle_keyboard);
            if (fragment.emojiPanel.getVisibility() == View.VISIBLE) {
                new Handler().postDelayed(new HidePanelRunnable2(this), 200);
            }
            fragment.keyboardShown = true;
            fragment.panelShown = false;
        }
        // Returning false lets the EditText handle the touch as usual.
        return false;
    }
}
