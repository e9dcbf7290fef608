/*
 * Switches the comment box between the emoji panel and the soft keyboard when the emoji button is
 * tapped. It works on state kept in MomentDetailFragment: the cached photo_layout frame, the send
 * button image, and the keyboardVisible and commentPending flags. EmojiTouchListener,
 * EmojiPanelHideListener and TouchDismissListener also set or reset these flags, so a change to
 * their meaning must be made in all four.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavario.hongniang.R;

class EmojiButtonClickListener implements View.OnClickListener {
    final MomentDetailFragment fragment;

    EmojiButtonClickListener(MomentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // A new EmojiPanel is built on every tap, bound to the comment input and to photo_layout
        // and sized by the fragment's screen width, and it replaces the one stored before.
        fragment.photoAdapter = new EmojiPanel(
                fragment.commentInput, fragment.getActivity(),
                R.id.photo_layout, fragment.screenWidth);

        // The panel frame is looked up through the activity only once and cached on the fragment,
        // where the other listeners reuse it.
        if (fragment.inputLayout == null)
            fragment.inputLayout = (FrameLayout) fragment.getActivity()
                    .findViewById(R.id.photo_layout);

        // The panel branch runs only when the frame is already visible and no comment is marked
        // pending. Every other combination goes to the keyboard branch below.
        if (fragment.inputLayout.getVisibility() == View.VISIBLE
                && !fragment.commentPending) {

            // keep the emoji panel shown
            fragment.keyboardVisible = false;
            ((ImageView) fragment.sendView).setImageDrawable(fragment.getResources()
                    .getDrawable(R.drawable.reply_smile_btn));
            fragment.inputLayout.setVisibility(View.VISIBLE);
            fragment.commentPending = true;

        } else {
            // switch to the soft keyboard and hide the emoji panel
            fragment.keyboardVisible = true;
            ((ImageView) fragment.sendView).setImageDrawable(fragment.getResources()
                    .getDrawable(R.drawable.reply_send_btn));
            InputMethodManager mInputManager = (InputMethodManager) fragment
                    .getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            // This toggles the soft keyboard rather than forcing it open, so the keyboard's state
            // afterwards depends on whether it was showing before.
            mInputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            fragment.commentInput.requestFocus();
            // The panel is hidden after a 200 ms delay. The runnable checks the activity first
            // because the fragment may be detached by the time it runs.
            final Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (fragment.getActivity() == null)
                        return;
                    fragment.getActivity().findViewById(R.id.photo_layout)
                            .setVisibility(View.GONE);
                }
            };
            handler.postDelayed(runnable, 200L);
            fragment.commentPending = false;
        }
    }
}
