/*
 * Switches the gift screen between the emoji panel and the keyboard, based on the clicked view's
 * tag compared with the activity's hide and show tags. The hide-tag branch builds an EmojiPanel
 * for messageInput in emoji_frame, shows the frame at once and toggles the keyboard 200 ms later
 * through ShowKeyboardRunnable. The show-tag branch toggles the keyboard and focuses the input at
 * once, then hides the frame 200 ms later through HideGiftPanelRunnable. Each branch flips the
 * clear button's tag and icon, so the next click takes the other branch.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.quavario.hongniang.AskforVPGiftActivity;
import com.quavario.hongniang.R;

public class GiftInputToggleListener implements View.OnClickListener {
    final AskforVPGiftActivity activity;

    public GiftInputToggleListener(AskforVPGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tag is read from the clicked view but written to the clear button, so the listener
        // expects to be attached to that button; any other tag does nothing.
        if (view.getTag().equals(AskforVPGiftActivity.getTagHide(activity))) {
            AskforVPGiftActivity.getClearButton(activity).setTag(AskforVPGiftActivity.getTagShow(activity));
            EmojiPanel dialog = new EmojiPanel(activity.messageInput, activity, R.id.emoji_frame, AskforVPGiftActivity.getScreenWidth(activity));
            AskforVPGiftActivity.setDialog(activity, dialog);
            AskforVPGiftActivity.getClearButton(activity).setBackgroundResource(R.drawable.icon_hideface);
            // The frame is looked up once and cached on the activity, where the delayed runnables
            // read it without a null check.
            if (AskforVPGiftActivity.getContentFrame(activity) == null) {
                FrameLayout contentFrame = (FrameLayout) activity.findViewById(R.id.emoji_frame);
                AskforVPGiftActivity.setContentFrame(activity, contentFrame);
            }

            // The keyboard toggle waits 200 ms while the frame becomes visible at once.
            Handler timer = new Handler();
            ShowKeyboardRunnable r = new ShowKeyboardRunnable(this);
            timer.postDelayed(r, 200L);
            AskforVPGiftActivity.getContentFrame(activity).setVisibility(View.VISIBLE);
        } else if (view.getTag().equals(AskforVPGiftActivity.getTagShow(activity))) {
            AskforVPGiftActivity.getClearButton(activity).setTag(AskforVPGiftActivity.getTagHide(activity));
            AskforVPGiftActivity.getClearButton(activity).setBackgroundResource(R.drawable.icon_picture);
            if (AskforVPGiftActivity.getContentFrame(activity) == null) {
                FrameLayout contentFrame = (FrameLayout) activity.findViewById(R.id.emoji_frame);
                AskforVPGiftActivity.setContentFrame(activity, contentFrame);
            }

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            activity.messageInput.requestFocus();
            // The frame stays visible for 200 ms while the keyboard change takes effect, then the
            // runnable hides it.
            new Handler().postDelayed(new HideGiftPanelRunnable(this), 200L);
        }
    }
}
