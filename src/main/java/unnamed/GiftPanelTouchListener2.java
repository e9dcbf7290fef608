/*
 * On any touch, shows the picker layout, returns the photo view to its closed tag and normal
 * background, and hides the face container after 200 ms if it is visible.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.quavario.hongniang.GivingVPGiftActivity;
import com.quavario.hongniang.R;

public class GiftPanelTouchListener2 implements View.OnTouchListener {
	final GivingVPGiftActivity activity;

	public GiftPanelTouchListener2(GivingVPGiftActivity activity1) {
		activity = activity1;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		GivingVPGiftActivity.getPickerLayout(activity).setVisibility(View.VISIBLE);
		GivingVPGiftActivity.getPhotoView(activity).setBackgroundResource(R.drawable.chatting_biaoqing_btn_normal);
		GivingVPGiftActivity.getPhotoView(activity).setTag(GivingVPGiftActivity.getNoneTag(activity));
		if (GivingVPGiftActivity.getFaceContainer(activity) == null)
			GivingVPGiftActivity.setFaceContainer(activity, (FrameLayout) GivingVPGiftActivity.getPickerLayout(activity).findViewById(R.id.emoji_picker_layout));
		GivingVPGiftActivity.getPhotoView(activity).setBackgroundResource(R.drawable.chatting_biaoqing_btn_normal);
		if (GivingVPGiftActivity.getFaceContainer(activity).getVisibility() == View.VISIBLE) {
			(new Handler()).postDelayed(new HideGiftPanelDelayedTask(this), 200L);
		}
		// Returning false lets the touched view still handle the event.
		return false;
	}
}
