/*
 * Closes the reply input: hides the emoji panel, resets the toggle icon and clears panelShown on
 * the shared TopicCommentFragment, then swaps the reply bar out for the list bar. The panel view
 * is looked up from the activity only if the fragment has not cached it yet.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.quavario.hongniang.R;

class CancelReplyClickListener implements View.OnClickListener {
    final TopicCommentFragment fragment;
    final View inputBar;
    final View listBar;

    CancelReplyClickListener(TopicCommentFragment fragment, View inputBar, View listBar) {
        this.fragment = fragment;
        this.inputBar = inputBar;
        this.listBar = listBar;
    }

    @Override
    public void onClick(View v) {
        if (fragment.emojiPanel == null) {
            fragment.emojiPanel = (FrameLayout) fragment.getActivity().findViewById(R.id.emojiPanel);
        }
        fragment.emojiToggle.setBackgroundResource(R.drawable.ic_emoji_toggle_keyboard);
        fragment.emojiPanel.setVisibility(View.GONE);
        fragment.panelShown = false;
        inputBar.setVisibility(View.GONE);
        listBar.setVisibility(View.VISIBLE);
    }
}
