/*
 * Closes the popup it was built with when clicked and takes no other action, so the fragment's
 * state is left as it was.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupClickListener2 implements View.OnClickListener {

	final CommentFragment listener;
	final PopupWindow popup;
	
	DismissPopupClickListener2(CommentFragment commentOnPopup, PopupWindow popupWindow) {
		
		this.listener = commentOnPopup;
		this.popup = popupWindow;
		
	}
	
	@Override
	public void onClick(View v) {
		
		popup.dismiss();
	}
}
