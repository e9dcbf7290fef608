/*
 * Touch listener for the fragment's root view. It clears keyboardShown and hides the emoji panel
 * if it is visible, looking the panel up in the fragment's view when it is not yet cached. It
 * returns false, so the touch still reaches the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.quavario.hongniang.R;

class EmojiPanelHideListener2 implements View.OnTouchListener {
    final TopicCommentFragment fragment;

    EmojiPanelHideListener2(TopicCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.keyboardShown = false;

        if (fragment.emojiPanel == null) {
            fragment.emojiPanel = (FrameLayout) fragment.getView().findViewById(R.id.emojiPanel);
        }
        if (fragment.emojiPanel.getVisibility() == View.VISIBLE) {
            fragment.emojiPanel.setVisibility(View.GONE);
        }

        return false;
    }

}
