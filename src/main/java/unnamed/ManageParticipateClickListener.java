/*
 * Popup button that opens the participant management screen for the fragment's datingId, then
 * dismisses the popup it belongs to.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.quavario.hongniang.DatingManageParticipateActivity;

class ManageParticipateClickListener implements View.OnClickListener {

	final CommentFragment listener;
	final PopupWindow popup;
	
	ManageParticipateClickListener(CommentFragment commentOnPopup, PopupWindow popupWindow) {
		
		this.listener = commentOnPopup;
		this.popup = popupWindow;
		
	}
	
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(listener.getActivity(),DatingManageParticipateActivity.class);
		
		intent.putExtra("datingId", listener.datingId);
		
		listener.startActivity(intent);
		
		// The popup closes only after the launch request, so it stays on screen while the new
		// screen is starting.
		popup.dismiss();
		
	}
}
