/*
 * Switches the comment input between the emoji panel and the soft keyboard, and tracks the state
 * in the fragment's panelShown and keyboardShown flags. If the panel is visible but not marked
 * shown, it is marked shown and the toggle shows a keyboard icon. Otherwise the keyboard is forced
 * open, focus moves to the input, and InputPanelHideRunnable hides the panel 200 ms later.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

class InputPanelClickListener implements View.OnClickListener {

    final TopicCommentFragment fragment;

    InputPanelClickListener(TopicCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A new EmojiPanel is built on every click and replaces any earlier one.
        fragment.keyboardPanel = new EmojiPanel(fragment.commentInput, fragment.getActivity(), R.id.comment_emoji_keyboard, fragment.screenWidth);
        if (fragment.emojiPanel == null) {
            fragment.emojiPanel = (FrameLayout) fragment.getActivity().findViewById(R.id.comment_emoji_keyboard);
        }
        if (fragment.emojiPanel.getVisibility() == View.VISIBLE && !fragment.panelShown) {
            fragment.keyboardShown = false;
            fragment.emojiToggle.setBackgroundResource(R.drawable.keyboard_icon);
            fragment.emojiPanel.setVisibility(View.VISIBLE);
            fragment.panelShown = true;
        } else {
            fragment.keyboardShown = true;
            fragment.emojiToggle.setBackgroundResource(R.drawable.emotion_button_normal);
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            fragment.commentInput.requestFocus();
            final Handler handler = new Handler();
            handler.postDelayed(new InputPanelHideRunnable(this), 200);
            fragment.panelShown = false;
        }
    }

}
