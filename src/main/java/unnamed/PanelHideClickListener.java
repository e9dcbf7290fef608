/*
 * Click handler for the comment input. When the keyboard is not marked shown, it lets
 * PanelHideRunnable hide a visible emoji panel 200 ms later. It then marks the keyboard shown and
 * the panel not shown. When keyboardShown is already true, it only resets the toggle icon.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

class PanelHideClickListener implements View.OnClickListener {

    final TopicCommentFragment fragment;

    PanelHideClickListener(TopicCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.emojiToggle.setBackgroundResource(R.drawable.emotion_button_normal);
        if (!fragment.keyboardShown) {
            if (fragment.emojiPanel == null) {
                fragment.emojiPanel = (FrameLayout) fragment.getActivity().findViewById(R.id.comment_emoji_keyboard);
            }
            fragment.emojiToggle.setBackgroundResource(R.drawable.emotion_button_normal);
            if (fragment.emojiPanel.getVisibility() == View.VISIBLE) {
                final Handler handler = new Handler();
                handler.postDelayed(new PanelHideRunnable(this), 200);
            }
            fragment.keyboardShown = true;
            fragment.panelShown = false;

        }
    }
}
