/*
 * Popup button that calls the fragment's applyWithDeposit and then closes the popup it was built
 * with.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

class CancelClickListener implements View.OnClickListener {

	final CommentFragment listener;
	final PopupWindow popup;
	
	CancelClickListener(CommentFragment commentOnPopup, PopupWindow popupWindow) {
		
		this.listener = commentOnPopup;
		this.popup = popupWindow;
		
	}
	
	@Override
	public void onClick(View v) {
		
		listener.applyWithDeposit();
		popup.dismiss();
		
	}

}
