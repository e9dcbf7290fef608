/*
 * Swaps one view for another: hides panel and the fragment's emoji panel, clears panelShown,
 * resets the emoji toggle icon and makes target visible.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.widget.FrameLayout;

class SwitchViewClickListener implements View.OnClickListener {

        final TopicCommentFragment fragment;
        final View panel, target;

        SwitchViewClickListener(TopicCommentFragment fragment, View panel, View target) {
            this.fragment = fragment;
            this.panel = panel;
            this.target = target;
        }

        @Override
        public void onClick(View v) {
            fragment.emojiToggle.setBackgroundResource(R.drawable.emotion_button_normal);
            panel.setVisibility(View.GONE);
            fragment.panelShown = false;
            // The lookup is needed because the emoji panel field may still be null if no other
            // handler ran first.
            if (fragment.emojiPanel == null) {
                fragment.emojiPanel = (FrameLayout) fragment.getActivity().findViewById(R.id.comment_emoji_keyboard);
            }
            fragment.emojiPanel.setVisibility(View.GONE);
            target.setVisibility(View.VISIBLE);

        }
}
