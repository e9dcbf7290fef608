/*
 * When tapped while the emoji panel is showing, closes the panel, restores the send image and
 * clears keyboardVisible and commentPending. It also empties the comment input and sets its hint
 * back to the default prompt.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavario.hongniang.R;

class EmojiPanelHideListener implements View.OnClickListener {
    final MomentDetailFragment fragment;

    EmojiPanelHideListener(MomentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // Unlike EmojiButtonClickListener, this looks up photo_layout through the fragment's
        // rootView, not through the activity.
        if (fragment.inputLayout == null)
            fragment.inputLayout = (FrameLayout) fragment.rootView
                    .findViewById(R.id.photo_layout);
        if (fragment.inputLayout.getVisibility() == View.VISIBLE) {

            fragment.inputLayout.setVisibility(View.GONE);
            ((ImageView) fragment.sendView).setImageDrawable(fragment.getResources()
                    .getDrawable(R.drawable.reply_send_btn));
            fragment.keyboardVisible = false;
            fragment.commentPending = false;

            // Any text typed so far is discarded here, not only the panel state.
            if (fragment.commentInput != null) {
                fragment.commentInput.setText("");
                fragment.commentInput.setHint("请输入评论内容");
            }
        }
    }
}
