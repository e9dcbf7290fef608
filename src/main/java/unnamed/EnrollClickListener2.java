/*
 * Popup button that asks the fragment to enroll by calling enrollOrCancel with the ENROLL action,
 * then closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

class EnrollClickListener2 implements View.OnClickListener {

	final CommentFragment listener;
	final PopupWindow popup;
	
	EnrollClickListener2(CommentFragment commentOnPopup, PopupWindow popupWindow) {
		
		this.listener = commentOnPopup;
		this.popup = popupWindow;
		
	}
	
	@Override
	public void onClick(View v) {
		
		listener.enrollOrCancel("ENROLL");
		
		popup.dismiss();
	}
}
