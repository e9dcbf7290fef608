/*
 * Opens the gift-giving screen for the given member summary and the popup's gift, then dismisses
 * the popup.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.GivingVPGiftActivity;
import com.quavario.hongniang.model.MemberSummary;

class GiveGiftClickListener implements View.OnClickListener{
	
	final GiftPopupWindow popup;
	final MemberSummary summary;
	
	GiveGiftClickListener(GiftPopupWindow popup, MemberSummary summary){
		this.popup=popup;
		this.summary=summary;
	}
	
	@Override
	public void onClick(View v) {
		Intent it=new Intent(popup.activity, GivingVPGiftActivity.class);
		// The summary and the gift travel as intent extras, so both types must be valid intent
		// extra values.
		it.putExtra("membersummery", summary);
		it.putExtra("vpgift", popup.gift);
		popup.activity.startActivity(it);
		popup.dismiss();		
	}
}
