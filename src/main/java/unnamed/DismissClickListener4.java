/*
 * Dismisses the tip popup on click; TipPopupWindow later replaces this with
 * RestoreAlphaClickListener.
 */
package unnamed;

import android.view.View;

class  DismissClickListener4 implements View.OnClickListener{

	final TipPopupWindow popup;
	
	 DismissClickListener4(TipPopupWindow popup){
		this.popup=popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
	
}
