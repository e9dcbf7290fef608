/*
 * Opens the VIP recharge screen from the tip popup. The popup stays open and the window stays
 * dimmed behind it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.RechargeVipActivity;

class RechargeVipClickListener3 implements View.OnClickListener {
		
		final TipPopupWindow popup;
		
		RechargeVipClickListener3(TipPopupWindow popup){
			this.popup=popup;
		}
		
		@Override
		public void onClick(View v) {
			Intent it = new Intent(this.popup.activity, RechargeVipActivity.class);
			this.popup.activity.startActivity(it);
		}
	}
