/*
 * Closes the emoji picker unconditionally. It resets the photo view's tag to the none value and
 * its background to normal, then hides the face container, looking the container up first if it
 * was never cached. This is the closed state that GiftPanelTagClick reads on its next tap.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.quavario.hongniang.GivingVPGiftActivity;
import com.quavario.hongniang.R;

public class GiftPanelToggleClick implements View.OnClickListener {
	final GivingVPGiftActivity activity;

	public GiftPanelToggleClick(GivingVPGiftActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onClick(View v) {
		if (GivingVPGiftActivity.getFaceContainer(activity) == null)
			GivingVPGiftActivity.setFaceContainer(activity, (FrameLayout) activity.findViewById(R.id.emoji_picker_layout));
		GivingVPGiftActivity.getPhotoView(activity).setTag(GivingVPGiftActivity.getNoneTag(activity));
		GivingVPGiftActivity.getPhotoView(activity).setBackgroundResource(R.drawable.chatting_biaoqing_btn_normal);
		GivingVPGiftActivity.getFaceContainer(activity).setVisibility(View.GONE);
	}
}
