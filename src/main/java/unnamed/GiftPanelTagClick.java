/*
 * Toggles the emoji picker in GivingVPGiftActivity, using the photo view's tag as the open or
 * closed state: the none tag means closed and the selected tag means open. Opening switches the
 * button to its enabled background, builds a new EmojiPanel, shows the face container and toggles
 * the keyboard after 200 ms. Closing restores the tag and background, toggles the keyboard,
 * focuses the message input and hides the container after 200 ms through HideGiftPanelTask.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.quavario.hongniang.GivingVPGiftActivity;
import com.quavario.hongniang.R;

public class GiftPanelTagClick implements View.OnClickListener {
	final GivingVPGiftActivity activity;

	public GiftPanelTagClick(GivingVPGiftActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onClick(View v) {
		GivingVPGiftActivity.getPickerLayout(activity).setVisibility(View.VISIBLE);
		// A tag that matches neither value does nothing beyond showing the picker layout.
		if (v.getTag().equals(GivingVPGiftActivity.getNoneTag(activity))) {
			GivingVPGiftActivity.getPhotoView(activity).setTag(GivingVPGiftActivity.getSelectedTag(activity));
			GivingVPGiftActivity.setLoadingDialog(activity, new EmojiPanel(activity.messageInput, activity,
					R.id.emoji_picker_layout, GivingVPGiftActivity.getScreenWidth(activity)));
			GivingVPGiftActivity.getPhotoView(activity).setBackgroundResource(R.drawable.chatting_biaoqing_btn_enable);
			// The face container is looked up lazily and cached on the activity, so the other gift
			// panel handlers reuse the same FrameLayout.
			if (GivingVPGiftActivity.getFaceContainer(activity) == null)
				GivingVPGiftActivity.setFaceContainer(activity, (FrameLayout) activity.findViewById(R.id.emoji_picker_layout));
			(new Handler()).postDelayed(new HideKeyboardTask(this), 200L);
			GivingVPGiftActivity.getFaceContainer(activity).setVisibility(View.VISIBLE);
		} else if (v.getTag().equals(GivingVPGiftActivity.getSelectedTag(activity))) {
			GivingVPGiftActivity.getPhotoView(activity).setTag(GivingVPGiftActivity.getNoneTag(activity));
			GivingVPGiftActivity.getPhotoView(activity).setBackgroundResource(R.drawable.chatting_biaoqing_btn_normal);
			if (GivingVPGiftActivity.getFaceContainer(activity) == null)
				GivingVPGiftActivity.setFaceContainer(activity, (FrameLayout) activity.findViewById(R.id.emoji_picker_layout));
			InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			activity.messageInput.requestFocus();
			(new Handler()).postDelayed(new HideGiftPanelTask(this), 200L);
		}
	}
}
