/*
 * Forwards a click on the gift popup's VIP price line to GiftPopupWindow.onPriceClick.
 */
package unnamed;

import android.view.View;

class PriceClickListener implements View.OnClickListener{
	final GiftPopupWindow popup;
	
	PriceClickListener(GiftPopupWindow popup){
		this.popup=popup;
	}
	
	@Override
	public void onClick(View v) {
		popup.onPriceClick();					
	}
}
