/*
 * Opens the ask-for-gift screen for the popup's gift and then dismisses the popup.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.AskforVPGiftActivity;

class AskForGiftClickListener implements View.OnClickListener{
	
	final GiftPopupWindow popup;		
	AskForGiftClickListener(GiftPopupWindow popup){
		this.popup=popup;
	}
	
	@Override
	public void onClick(View v) {
		Intent it=new Intent(popup.activity, AskforVPGiftActivity.class);
		// The extras pass the gift's image link, product id and title under fixed keys that the
		// receiving activity must read.
		it.putExtra("IMAGELINK", popup.gift.imageLink);
		it.putExtra("ID", popup.gift.productId);
		it.putExtra("NAME", popup.gift.title);
		popup.activity.startActivity(it);
		popup.dismiss();

	}
}
