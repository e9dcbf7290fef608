/*
 * On click, removes the emoji frame from the layout and sets the clear button's icon to the
 * picture drawable, first caching the frame on the activity if none is cached yet. The button's
 * tag is left as it was, so GiftInputToggleListener's next click still follows that tag.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.quavario.hongniang.AskforVPGiftActivity;
import com.quavario.hongniang.R;

public class GiftPanelShowListener implements View.OnClickListener {
    final AskforVPGiftActivity activity;

    public GiftPanelShowListener(AskforVPGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AskforVPGiftActivity.getContentFrame(activity) == null) {
            FrameLayout contentFrame = (FrameLayout) activity.findViewById(R.id.emoji_frame);
            AskforVPGiftActivity.setContentFrame(activity, contentFrame);
        }

        AskforVPGiftActivity.getClearButton(activity).setBackgroundResource(R.drawable.icon_picture);
        // The frame no longer takes layout space.
        AskforVPGiftActivity.getContentFrame(activity).setVisibility(View.GONE);
    }
}
