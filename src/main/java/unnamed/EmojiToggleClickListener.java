/*
 * Toggles the comment input between the emoji panel and the soft keyboard, recording the choice in
 * the fragment's keyboardShown and panelShown flags. Each click builds a new EmojiPanel for
 * commentInput with the cached screen width. When the keyboard path runs, the soft input is
 * toggled and the input focused, and HideEmojiPanelRunnable hides the panel 200 ms later.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.quavario.hongniang.R;

class EmojiToggleClickListener implements View.OnClickListener {
    final TopicCommentFragment fragment;

    EmojiToggleClickListener(TopicCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.keyboardShown = false;
        fragment.keyboardPanel = new EmojiPanel(fragment.commentInput, fragment.getActivity(), R.id.emojiPanel, fragment.screenWidth);
        if (fragment.emojiPanel == null) {
            fragment.emojiPanel = (FrameLayout) fragment.getActivity().findViewById(R.id.emojiPanel);
        }
        // The panel branch runs only when the panel is already visible but not yet flagged as
        // shown. Every other case, including a hidden panel or one flagged as shown, takes the
        // keyboard branch and clears panelShown.
        if (fragment.emojiPanel.getVisibility() == View.VISIBLE && !fragment.panelShown) {
            fragment.keyboardShown = false;
            fragment.emojiToggle.setBackgroundResource(R.drawable.ic_emoji_toggle_face);
            fragment.emojiPanel.setVisibility(View.VISIBLE);
            fragment.panelShown = true;
        } else {
            fragment.keyboardShown = true;
            fragment.emojiToggle.setBackgroundResource(R.drawable.ic_emoji_toggle_keyboard);
            InputMethodManager inputManager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            fragment.commentInput.requestFocus();
            new Handler().postDelayed(new HideEmojiPanelRunnable(this), 200);
            fragment.panelShown = false;
        }
    }
}
