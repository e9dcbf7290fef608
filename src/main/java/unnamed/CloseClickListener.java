/*
 * Dismisses the gift popup when the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
		
		final GiftPopupWindow popup;
		
		CloseClickListener(GiftPopupWindow popup){
			this.popup=popup;
		}

		@Override
		public void onClick(View v) {
			popup.dismiss();
		}
	}
