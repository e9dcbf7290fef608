/*
 * Opens the identity verification screen from the tip popup. The popup stays open and the window
 * stays dimmed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.IdentifyActivity;

class IdentifyClickListener2 implements View.OnClickListener {
		
		final TipPopupWindow popup;
		
		IdentifyClickListener2(TipPopupWindow popup){
			this.popup=popup;
		}
		
		@Override
		public void onClick(View v) {
			Intent it = new Intent(this.popup.activity, IdentifyActivity.class);
			this.popup.activity.startActivity(it);
		}
	}
