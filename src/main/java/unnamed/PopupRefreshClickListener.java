/*
 * Popup button that calls the fragment's checkApplyPermission and then dismisses the popup, in
 * that order.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

class PopupRefreshClickListener implements View.OnClickListener {

	final CommentFragment listener;
	final PopupWindow popup;
	
	PopupRefreshClickListener(CommentFragment commentOnPopup, PopupWindow popupWindow) {
		
		this.listener = commentOnPopup;
		this.popup = popupWindow;
		
	}
	
	@Override
	public void onClick(View v) {
		
		listener.checkApplyPermission();
		popup.dismiss();
	}
}
