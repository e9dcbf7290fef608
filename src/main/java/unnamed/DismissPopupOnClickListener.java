/*
 * Dismisses the popup passed at construction on click; no fragment method is called, so it works
 * as a plain close button.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupOnClickListener implements View.OnClickListener {

	final CommentFragment listener;
	final PopupWindow popup;
	
	DismissPopupOnClickListener(CommentFragment commentOnPopup, PopupWindow popupWindow) {
		
		this.listener = commentOnPopup;
		this.popup = popupWindow;
		
	}
	
	@Override
	public void onClick(View v) {
		
		popup.dismiss();
		
	}

}
