/*
 * Opens the recharge screen from the gift popup's balance area. The popup stays open.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.RechargeActivity;

class RechargeClickListener3 implements View.OnClickListener{
	
	final GiftPopupWindow popup; 
	
	RechargeClickListener3(GiftPopupWindow popup){
		this.popup=popup;
	}

	@Override
	public void onClick(View v) {
		popup.activity.startActivity(new Intent(popup.activity, RechargeActivity.class));				
	}
}
