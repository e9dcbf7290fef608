/*
 * Opens the member list from the gift popup so the user can choose a recipient. It passes the gift
 * and a shopping-mall flag, then dismisses the popup.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberListActivity;

class MemberListClickListener implements View.OnClickListener{
	final GiftPopupWindow popup;
	
	MemberListClickListener(GiftPopupWindow popup){
		this.popup=popup;
	}
	
	@Override
	public void onClick(View v) {
		Intent  it=new Intent(popup.activity,MemberListActivity.class);
		it.putExtra("members.list", 0);
		it.putExtra("vpgift", popup.gift);
		it.putExtra("KEY_IS_FROM_SHOPPINGMALL", true);
		popup.activity.startActivity(it);
		popup.dismiss();
	}
}
